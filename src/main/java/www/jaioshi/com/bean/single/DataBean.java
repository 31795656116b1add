/*
 * Serializable holder for one set of quiz questions: total, wrong and right counts, an ordering
 * flag, the question list and two exam strings, read and written only through plain getters and
 * setters that store values as given.
 */
package www.jaioshi.com.bean.single;

import java.io.Serializable;
import java.util.List;

public class DataBean implements Serializable {
    private int question_total; //题目总数
    private int is_error_num;//错题数量
    private int is_right_num;//做对题目数量

    /**
     * Kept as a plain int with no check, so any value other than 0 or 1 is stored and returned
     * unchanged.
     */
    private int out_order;// 0无是否顺序答题 1有顺序答题
    private List<ArticleBean> article;//题目列表
    private String exam_id;// 题目ID
    /**
     * Held as a String, while question_total is an int; nothing here keeps the two in agreement.
     */
    private String exam_num;// 总题目数量

    public int getQuestion_total() {
        return question_total;
    }

    public void setQuestion_total(int question_total) {
        this.question_total = question_total;
    }

    public int getIs_error_num() {
        return is_error_num;
    }

    public void setIs_error_num(int is_error_num) {
        this.is_error_num = is_error_num;
    }

    public int getIs_right_num() {
        return is_right_num;
    }

    public void setIs_right_num(int is_right_num) {
        this.is_right_num = is_right_num;
    }

    public int getOut_order() {
        return out_order;
    }

    public void setOut_order(int out_order) {
        this.out_order = out_order;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_num() {
        return exam_num;
    }

    public void setExam_num(String exam_num) {
        this.exam_num = exam_num;
    }
}
