package www.jaioshi.com.bean.single;

/**
 * Response of a question request: code "1" on success, data holds the questions and counters.
 */
public class SingleData {
    private String code;
    private String msg;
    /**
     * This is bean.single.DataBean. It may be null on a failed request, so check code first.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
