/*
 * Holds one sub-category of a category, with only getters and setters; every value is kept as a
 * string, the counts included.
 */
package www.jaioshi.com.bean.home.index;

import java.io.Serializable;

/**
 * A sub-category of a category (tab); serializable as part of the serializable DataBean.
 */
public class ChildBean implements Serializable {
    private String id;
    private String name;
    /**
     * A count kept as text; a caller that needs a number must parse it.
     */
    private String child_tiku_num;//题库数量
    /**
     * Also kept as text, with no check that it is numeric.
     */
    private String category_post_num;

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

    public String getChild_tiku_num() {
        return child_tiku_num;
    }

    public void setChild_tiku_num(String child_tiku_num) {
        this.child_tiku_num = child_tiku_num;
    }

    public String getCategory_post_num() {
        return category_post_num;
    }

    public void setCategory_post_num(String category_post_num) {
        this.category_post_num = category_post_num;
    }
}
