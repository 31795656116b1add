/*
 * Serializable pair of strings recording a question's status and the user's answer. The setters
 * store what they are given, with no parsing, defaults or checks.
 */
package www.jaioshi.com.bean.single;

import java.io.Serializable;

public class QuestionRecordBean implements Serializable {
    private String isQuestionStatus;
    private String user_answer;

    public String getIsQuestionStatus() {
        return isQuestionStatus;
    }

    public void setIsQuestionStatus(String isQuestionStatus) {
        this.isQuestionStatus = isQuestionStatus;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }
}
