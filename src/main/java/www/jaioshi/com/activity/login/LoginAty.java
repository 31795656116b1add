/*
 * Login screen whose three buttons send the trimmed user name and the password, as typed, to a
 * login, register or reset request. Every request first shows the loading dialog, and each
 * callback path dismisses it. A successful login stores the returned user data through
 * PreferenceUtils and replaces this screen with SelectEnrollmentAty. Every other outcome toasts
 * the server's message.
 */
package www.jaioshi.com.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import www.jaioshi.com.R;
import www.jaioshi.com.activity.SelectEnrollmentAty;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.constants.SettingConstants;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.utils.PreferenceUtils;
import www.jaioshi.com.utils.StringTools;

/**
 * 登录: the launcher. The same user name and password fields serve login, register and password
 * reset.
 */
public class LoginAty extends BaseAty {

    @BindView(R.id.username_ET)
    EditText usernameET;
    @BindView(R.id.password_ET)
    EditText passwordET;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_aty;
    }

    @Override
    protected void initParams() {

    }

    @OnClick({R.id.login_Tv, R.id.register_Tv, R.id.reset_pwd_Tv})
    public void onViewClicked(View view) {
        // Only the user name is trimmed; the password is sent with any spaces the user typed.
        String username = usernameET.getText().toString().trim();
        String password = passwordET.getText().toString();
        // This check runs before the dialog is shown, so an empty field returns with no request
        // and no dialog to dismiss.
        if (StringTools.isEmpty(username) || StringTools.isEmpty(password)) {
            showToast("请输入用户名和密码");
            return;
        }
        // Shown for all three buttons; both onSuccess and onError below dismiss it.
        showLoadingDialog();
        switch (view.getId()) {
            case R.id.login_Tv: //登录
                login(username, password);
                break;
            case R.id.register_Tv: //注册
                OkGoUtils.register(this, username, password, new MsgCallback());
                break;
            case R.id.reset_pwd_Tv: //重置密码
                OkGoUtils.forgetPwd(this, username, password, new MsgCallback());
                break;
        }
    }

    /**
     * On code "1" the user's fields go into the settings file that PreferenceUtils reads (the token
     * is what OkGoUtils sends), and the stage choice opens in place of this screen.
     */
    private void login(String username, String password) {
        OkGoUtils.login(this, username, password, new MsgCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoadingDialog();
                try {
                    // The body must be a JSON object with a string code. A parse failure or
                    // missing key is only printed, and the dialog is already gone by then, so the
                    // user sees nothing.
                    JSONObject object = new JSONObject(response.body());
                    if ("1".equals(object.getString("code"))) {
                        JSONObject data = object.getJSONObject("data");
                        // optString does not throw on a missing key, so one absent field does not
                        // stop the rest from being written.
                        PreferenceUtils.write(mActivity, SettingConstants.SETTING_FILE, SettingConstants.TOKENID, data.optString("token"));
                        PreferenceUtils.write(mActivity, SettingConstants.SETTING_FILE, SettingConstants.USERID, data.optString("user_id"));
                        PreferenceUtils.write(mActivity, SettingConstants.SETTING_FILE, SettingConstants.NICKNAME, data.optString("user_login"));
                        PreferenceUtils.write(mActivity, SettingConstants.SETTING_FILE, SettingConstants.MOBILE, data.optString("mobile"));
                        PreferenceUtils.write(mActivity, SettingConstants.SETTING_FILE, SettingConstants.AVATAR, data.optString("avatar"));
                        // Runs only after all five values are written, so the next screen can read
                        // them.
                        startToAtyFinishThis(SelectEnrollmentAty.class, LoginAty.this);
                    } else {
                        // A response without msg throws here and ends in the catch below, with no
                        // toast.
                        showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Register and reset password only report the server's message, whatever its code; login
     * shares its error handling.
     */
    private class MsgCallback extends StringCallback {
        @Override
        public void onSuccess(Response<String> response) {
            dismissLoadingDialog();
            try {
                // Only msg is shown, so register and reset report success and failure the same
                // way; a body without msg shows nothing.
                showToast(new JSONObject(response.body()).getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            dismissLoadingDialog();
            // The raw body of the failed response is shown as it is, not parsed as JSON.
            showToast(response.body());
        }
    }
}
