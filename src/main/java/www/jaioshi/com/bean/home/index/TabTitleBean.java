package www.jaioshi.com.bean.home.index;

import java.util.List;

/**
 * Response of the category (tab) list: code "1" on success, data holds the top-level categories.
 */
public class TabTitleBean {
    /**
     * Compared as text to "1". Gson leaves data null when the key is missing.
     */
    private String code;
    private List<DataBean> data;//一级分类列表

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
