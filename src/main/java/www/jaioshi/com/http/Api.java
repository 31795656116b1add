/*
 * Builds each server endpoint URL as a public static string by appending a fixed path to base_url.
 * OkGoUtils reads these fields when it builds its requests.
 */
package www.jaioshi.com.http;

public class Api {
    /**
     * Read once from the "api.base_url" system property, with the default used when it is unset.
     * The fields below concatenate it during class initialization, so assigning base_url later
     * leaves every endpoint URL unchanged.
     */
    public static String base_url=System.getProperty("api.base_url", "https://exam-portal.example");
    //注册登录
    public static String register=base_url+"/user/Register/doRegister";
    public static String login=base_url+"/user/login/doLogin";
    public static String passwordReset=base_url+"/user/login/passwordReset";
    //首页
    public static String index=base_url+"/portal/list/index";
    public static String news_nav=base_url+"/portal/list/news_nav";
    //章节练习
    public static String single_new=base_url+"/portal/list/single_new";
    //资讯
    public static String zixun=base_url+"/portal/list/news";
    public static String book=base_url+"/portal/list/book";
    //详情
    public static String details=base_url+"/portal/Article/index";
    public static String question=base_url+"/portal/list/question";
    public static String do_question=base_url+"/portal/list/do_question";
    public static String do_favorite=base_url+"/portal/list/do_favorite";
    //试卷
    public static String mock_exam=base_url+"/portal/list/mock_exam";
    public static String list_exam=base_url+"/portal/list/exam";
    public static String do_question_status=base_url+"/portal/list/do_exam_question_status";

    /**
     * Target of OkGoUtils.subtmlSingle.
     */
    public static String do_exam_page= base_url+"/portal/list/do_exam_page";

}
