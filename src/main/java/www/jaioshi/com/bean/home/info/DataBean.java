/*
 * Holds one news item of a list page, with every field kept as a string, the time and view count
 * included. The teaching-material DataBean extends it and adds no fields, so a change here changes
 * both lists.
 */
package www.jaioshi.com.bean.home.info;

import java.io.Serializable;

/**
 * One news item of a list; serializable because it is passed in a Bundle.
 */
public class DataBean implements Serializable {
    private String id;
    private String image;//封面图
    private String post_title;//标题
    /**
     * Kept as the server's text, not parsed into a date.
     */
    private String published_time;//发布时间
    /**
     * A view count kept as a string; nothing here checks that it is numeric.
     */
    private String post_hits;//浏览量

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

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

    public String getPost_hits() {
        return post_hits;
    }

    public void setPost_hits(String post_hits) {
        this.post_hits = post_hits;
    }
}
