package www.jaioshi.com.bean;

/**
 * The state of one question as the answer-sheet grid shows it; built from an ArticleBean, never read
 * from JSON.
 */
public class TopicIndexBean {
    /**
     * id, category_id, type and favorite_status are copied from the question's ArticleBean.
     */
    private String id;
    private String category_id;
    private String type;
    private String favorite_status;
    /**
     * Compared as text. Both null and "" mean the question is unanswered.
     */
    private String selectType;//0 答错 1 答对 空 未答

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFavorite_status() {
        return favorite_status;
    }

    public void setFavorite_status(String favorite_status) {
        this.favorite_status = favorite_status;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }
}
