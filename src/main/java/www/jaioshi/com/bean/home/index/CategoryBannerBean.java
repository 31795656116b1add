package www.jaioshi.com.bean.home.index;

import java.io.Serializable;

/**
 * One banner image of a category; serializable as part of the serializable DataBean.
 */
public class CategoryBannerBean implements Serializable {
    /**
     * The name must match the JSON key, because Gson maps fields by name.
     */
    private String image;//图片地址

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
