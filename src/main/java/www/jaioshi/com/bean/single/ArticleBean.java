/*
 * Holds one question: its stem, the option texts, the correct answers, and the type and favourite
 * flags, each kept as strings. TopicIndexBean has the same first five fields for the answer sheet.
 */
package www.jaioshi.com.bean.single;

import java.io.Serializable;
import java.util.List;

/**
 * One question; serializable as part of the serializable DataBean.
 */
public class ArticleBean implements Serializable {
    private String id;//题目ID
    private String category_id;//分类ID
    /**
     * Compared as text, so "1" and "2" must be matched as strings, not numbers.
     */
    private String type;//1 单选 2 多选
    private String favorite_status;//1 已收藏 0 未收藏
    /**
     * Null or empty while unanswered; TopicIndexBean's coding uses "0" for wrong and "1" for
     * right.
     */
    private String selectType;//作答结果
    private String post_title;//题干
    /**
     * Option texts in display order.
     */
    private List<String> problem;//选项
    /**
     * A list because a multiple-choice question can have more than one correct option.
     */
    private List<String> answer;//正确答案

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

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public List<String> getProblem() {
        return problem;
    }

    public void setProblem(List<String> problem) {
        this.problem = problem;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }
}
