/*
 * Wraps each server call in a static method that builds an OkGo GET or POST to an Api URL and adds
 * the caller's arguments as request parameters. It tags the request with the given Context and
 * starts it asynchronously with the supplied callback. The method returns that same callback, and
 * the server's result arrives through it later, not through the return value. Most methods first
 * read a token with PreferenceUtils.getTokenId and send it as "token". register, login, forgetPwd
 * and getIndex send no token. The context tag lets OkGo cancel a screen's pending requests by that
 * tag.
 */
package www.jaioshi.com.http;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import www.jaioshi.com.utils.PreferenceUtils;

public class OkGoUtils {
    /**
     * Posts username and password as form parameters and sends no token, so any Context works
     * here.
     */
    public static Callback register(Context context,String username, String password, Callback callback) {
        OkGo.<String>post(Api.register)
                .tag(context)
                .params("username", username)
                .params("password", password)

                .execute(callback);
        // Returning the callback passed in lets the caller keep a reference to it; nothing about
        // the response is known at this point.
        return callback;
    }

    public static Callback login(Context context,String username, String password, Callback callback) {
        OkGo.<String>post(Api.login)
                .tag(context)
                .params("username", username)
                .params("password", password)

                .execute(callback);
        return callback;
    }

    /**
     * Same request shape as login, but posted to the passwordReset endpoint.
     */
    public static Callback forgetPwd(Context context,String username, String password, Callback callback) {
        OkGo.<String>post(Api.passwordReset)
                .tag(context)
                .params("username", username)
                .params("password", password)

                .execute(callback);
        return callback;
    }

    /**
     * Reads no token and so does not cast context, so any Context works here.
     */
    public static Callback getIndex(Context context,String id, Callback callback) {
        OkGo.<String>get(Api.index)
                .tag(context)
                .execute(callback);
        return callback;
    }

    public static Callback getNewsNav(Context context,String id,String page, Callback callback) {
        // The cast throws ClassCastException when context is not an Activity, for example an
        // application context. That happens before any request is built, and the same holds for
        // every method below that reads the token.
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        // Sends id, page and token as query parameters. getSingleNew, getInfo and getBook repeat
        // this exact pattern against their own endpoints.
        OkGo.<String>get(Api.news_nav)
                .tag(context)
                .params("id", id)
                .params("page", page)
                .params("token", accessToken)
                .execute(callback);
        return callback;
    }

    public static Callback getSingleNew(Context context,String id,String page,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>get(Api.single_new)
                .tag(context)
                .params("id", id)
                .params("page", page)
                .params("token", accessToken)
                .execute(callback);
        return callback;
    }

    public static Callback getInfo(Context context,String id,String page,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>get(Api.zixun)
                .tag(context)
                .params("id", id)
                .params("page", page)
                .params("token", accessToken)
                .execute(callback);
        return callback;
    }

    /**
     * Like getInfo but without a page parameter, so it fetches one article by id.
     */
    public static Callback getDetails(Context context,String id,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>get(Api.details)
                .tag(context)
                .params("id", id)
                .params("token", accessToken)
                .execute(callback);
        return callback;
    }

    public static Callback getBook(Context context,String id,String page,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>get(Api.book)
                .tag(context)
                .params("id", id)
                .params("page", page)
                .params("token", accessToken)
                .execute(callback);
        return callback;
    }

    /**
     * Posts token, category_id, type and page_type to the question endpoint.
     */
    public static Callback startSingle(Context context,String category_id,String type,String page_type,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.question)
                .tag(context)
                .params("token", accessToken)
                .params("category_id", category_id)
                .params("type", type)
                .params("page_type", page_type)
                .execute(callback);
        return callback;
    }


        /**
         * Posts token, category_id and type to the exam-list endpoint, with no page_type.
         */
        public static Callback startmlSingle(Context context,String category_id,String type,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.list_exam)
                .tag(context)
                .params("token", accessToken)
                .params("category_id", category_id)
                .params("type", type)
                .execute(callback);
        return callback;
    }

    /**
     * Posts the token, exam_id, answer_time and status to the do_exam_page endpoint; every value
     * goes as the string passed in.
     */
    public static Callback subtmlSingle(Context context,String exam_id,String answer_time,String status,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.do_exam_page)
                .tag(context)
                .params("token", accessToken)
                .params("exam_id", exam_id)
                .params("answer_time", answer_time)
                .params("exam_id ", exam_id)
                .params("status", status)
                .execute(callback);
        return callback;
    }

    /**
     * This posts to the same question endpoint as startSingle but with no type field.
     */
    public static Callback Shoucang(Context context,String category_id,String page_type,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.question)
                .tag(context)
                .params("token", accessToken)
                .params("category_id", category_id)
                .params("page_type", page_type)
                .execute(callback);
        return callback;
    }

    /**
     * Posts one answer record with token, id, category_id, answer, is_right, type and status. The
     * values are forwarded as strings exactly as given, with no checking here.
     */
    public static Callback doQuestion(Context context,String id,String category_id,String answer,String is_right,String type,String status,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.do_question)
                .tag(context)
                .params("token", accessToken)
                .params("id", id)
                .params("category_id", category_id)
                .params("answer", answer)
                .params("is_right", is_right)
                .params("type", type)
                 .params("status", status)
                .execute(callback);
        return callback;
    }
    /**
     * The id argument is sent under the key "category_id". For example, mockExam(ctx, "12", cb)
     * posts category_id=12 plus the token.
     */
    public static Callback mockExam(Context context,String id,Callback callback){
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.mock_exam)
                .tag(context)
                .params("token", accessToken)
                .params("category_id", id)
                .execute(callback);
        return callback;
    }

    /**
     * Posts token, question id and category_id to the favorite endpoint.
     */
    public static Callback doFavorite(Context context,String id,String category_id,Callback callback){
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.do_favorite)
                .tag(context)
                .params("token", accessToken)
                .params("id",id)
                .params("category_id", category_id)

                .execute(callback);
        return callback;
    }

    /**
     * Same keys as doQuestion, but posted to the exam question status endpoint.
     */
    public static Callback doQuestion_status(Context context,String id,String category_id,String answer,String is_right,String type,String status,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.do_question_status)
                .tag(context)
                .params("token", accessToken)
                .params("id", id)
                .params("category_id", category_id)
                .params("answer", answer)
                .params("is_right", is_right)
                .params("type", type)
                 .params("status", status)
                .execute(callback);
        return callback;
    }

}
