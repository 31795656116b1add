/*
 * Constant codes for question choice types and for the purpose a question list is opened with.
 */
package www.jaioshi.com.utils;

public class TopicConfig {

  public static final String SINGLE_CHOICE = "1";//单选
  public static final String MULTIPLE_CHOICE = "2";//多选
  public static final int TYPE_INTENT_EXERCISE = 1;//题目列表用于练习的跳转
  public static final int TYPE_INTENT_COLLECT = 2;//题目列表用于收藏的跳转
  public static final int TYPE_INTENT_INCORRECT = 3;//题目列表用于错题的跳转





}
