package www.jaioshi.com.http;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import www.jaioshi.com.utils.PreferenceUtils;

/**
 * Every call tags the request with the passed context, so requests can be cancelled by that tag,
 * and returns the same callback it was given.
 */
public class OkGoUtils {
    public static Callback register(Context context,String username, String password, Callback callback) {
        OkGo.<String>post(Api.register)
                .tag(context)
                .params("username", username, new boolean[0])
                .params("password", password, new boolean[0])

                .execute(callback);
        return callback;
    }

    public static Callback login(Context context,String username, String password, Callback callback) {
        OkGo.<String>post(Api.login)
                .tag(context)
                .params("username", username, new boolean[0])
                .params("password", password, new boolean[0])

                .execute(callback);
        return callback;
    }

    public static Callback forgetPwd(Context context,String username, String password, Callback callback) {
        OkGo.<String>post(Api.passwordReset)
                .tag(context)
                .params("username", username, new boolean[0])
                .params("password", password, new boolean[0])

                .execute(callback);
        return callback;
    }

    /**
     * The id argument is never sent; this GET carries no parameters and no token.
     */
    public static Callback getIndex(Context context,String id, Callback callback) {
        OkGo.<String>get(Api.index)
                .tag(context)
                .execute(callback);
        return callback;
    }

    public static Callback getNewsNav(Context context,String id,String page, Callback callback) {
        // The cast means every method that sends a token needs an Activity as its context; any
        // other Context throws ClassCastException before a request is sent.
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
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
     * Parameter names do not match the wire keys: "token" is sent as category_id and "id" as type;
     * the stored token is sent as token.
     */
    public static Callback startSingle(Context context,String token,String id,String page_type,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.question)
                .tag(context)
                .params("token", accessToken)
                .params("category_id", token)
                .params("type", id)
                .params("page_type", page_type)
                .execute(callback);
        return callback;
    }


        public static Callback startmlSingle(Context context,String token,String id,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.list_exam)
                .tag(context)
                .params("token", accessToken)
                .params("category_id", token)
                .params("type", id)
                .execute(callback);
        return callback;
    }

    /**
     * Here "token" is sent as exam_id and "id" as answer_time.
     */
    public static Callback subtmlSingle(Context context,String token,String id,String status,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        // The second exam_id key carries a trailing space, so the server sees two distinct fields
        // with the same value.
        OkGo.<String>post(Api.do_exam_page)
                .tag(context)
                .params("token", accessToken)
                .params("exam_id", token)
                .params("answer_time", id)
                .params("exam_id ", token)
                .params("status", status)
                .execute(callback);
        return callback;
    }

    /**
     * This posts to the same question endpoint as startSingle but with no type field, and "id" is
     * sent as page_type.
     */
    public static Callback Shoucang(Context context,String token,String id,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.question)
                .tag(context)
                .params("token", accessToken)
                .params("category_id", token)
                .params("page_type", id)
                .execute(callback);
        return callback;
    }

    /**
     * Arguments shift one key to the right: token goes to id, id to category_id, category_id to
     * answer, answer to is_right, status to type, is_right to status.
     */
    public static Callback doQuestion(Context context,String token,String id,String category_id,String answer,String status,String is_right,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.do_question)
                .tag(context)
                .params("token", accessToken)
                .params("id", token)
                .params("category_id", id)
                .params("answer", category_id)
                .params("is_right", answer)
                .params("type", status)
                 .params("status", is_right)
                .execute(callback);
        return callback;
    }
    public static Callback mockExam(Context context,String id,Callback callback){
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.mock_exam)
                .tag(context)
                .params("token", accessToken)
                .params("category_id", id)
                .execute(callback);
        return callback;
    }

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
     * Same shifted key mapping as doQuestion, but posted to the exam question status endpoint.
     */
    public static Callback doQuestion_status(Context context,String token,String id,String category_id,String answer,String status,String is_right,Callback callback) {
        String accessToken = PreferenceUtils.getTokenId((Activity) context);
        OkGo.<String>post(Api.do_question_status)
                .tag(context)
                .params("token", accessToken)
                .params("id", token)
                .params("category_id", id)
                .params("answer", category_id)
                .params("is_right", answer)
                .params("type", status)
                 .params("status", is_right)
                .execute(callback);
        return callback;
    }

}
