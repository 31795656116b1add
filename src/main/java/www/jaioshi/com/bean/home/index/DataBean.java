package www.jaioshi.com.bean.home.index;

import java.io.Serializable;
import java.util.List;

/**
 * One category (tab) with its sub-categories and banner images; serializable because it travels in a
 * Bundle and, as a list, in an Intent.
 */
public class DataBean implements Serializable {
    /**
     * Selection mark of the category picker, set on its own copies; transient so Gson and
     * serialization leave it out.
     */
    public transient boolean childItemSelect;
    /**
     * Every field type must stay Serializable, or putting this bean in a Bundle or Intent fails at
     * serialization time.
     */
    private String id;
    private String name;//分类名称
    private String tiku_num;//题库数量
    private String category_post_num;
    /**
     * Gson leaves this null when the JSON has no "child" key, so check for null before iterating.
     */
    private List<ChildBean> child;//子分类
    /**
     * Null when the key is absent, just like child.
     */
    private List<CategoryBannerBean> category_banner;//分类轮播图

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTiku_num() {
        return tiku_num;
    }

    public void setTiku_num(String tiku_num) {
        this.tiku_num = tiku_num;
    }

    public String getCategory_post_num() {
        return category_post_num;
    }

    public void setCategory_post_num(String category_post_num) {
        this.category_post_num = category_post_num;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public List<CategoryBannerBean> getCategory_banner() {
        return category_banner;
    }

    public void setCategory_banner(List<CategoryBannerBean> category_banner) {
        this.category_banner = category_banner;
    }
}
