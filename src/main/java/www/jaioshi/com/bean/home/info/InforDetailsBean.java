/*
 * Holds the details response: code and msg at the top level, and the article in the nested
 * DataBean. The article's file field is a nested FileBean that holds the document's address. The
 * nested DataBean is a different class from the list item of the same name in this package: it has
 * no id and adds the body and the file.
 */
package www.jaioshi.com.bean.home.info;

/**
 * Response of an article's details (news or teaching material): code "1" on success, data holds
 * the article and, for teaching material, its document file.
 */
public class InforDetailsBean {
    private String code;
    private String msg;
    /**
     * Inside this file the name DataBean means the nested class below, not the package's list
     * item.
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

    public static class DataBean {
        private String post_title;//标题
        private String published_time;//发布时间
        private String post_content;//正文（html）
        /**
         * May be absent from the response, so a caller must check it for null before reading its
         * url.
         */
        private FileBean file;//附件文档

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public String getPublished_time() {
            return published_time;
        }

        public void setPublished_time(String published_time) {
            this.published_time = published_time;
        }

        public String getPost_content() {
            return post_content;
        }

        public void setPost_content(String post_content) {
            this.post_content = post_content;
        }

        public FileBean getFile() {
            return file;
        }

        public void setFile(FileBean file) {
            this.file = file;
        }
    }

    public static class FileBean {
        /**
         * The only key kept from the file object; any other key is dropped when parsed.
         */
        private String url;//文档地址

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
