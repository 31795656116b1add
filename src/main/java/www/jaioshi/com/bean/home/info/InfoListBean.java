package www.jaioshi.com.bean.home.info;

import java.util.List;

/**
 * Response of a news list page: code "1" on success, data holds that page's items.
 */
public class InfoListBean {
    private String code;
    private String msg;
    /**
     * Holds a single page only. When code is not "1", msg carries the server's text.
     */
    private List<DataBean> data;//资讯列表

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
