/*
 * Drives the login screen and the stage choice under Robolectric against the test server that
 * ServerTestBase's post helper also reaches. tap fills the name and password fields and clicks one
 * of the three buttons. toastAfter adds a wait for the toast that carries the server's answer.
 * logIn treats a login as successful only when the screen finishes and starts SelectEnrollmentAty.
 * The tests then read back the values login wrote to the settings file and use the stored token in
 * a direct server request, which shows the app kept a live session.
 */
package www.jaioshi.com;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import www.jaioshi.com.activity.SelectEnrollmentAty;
import www.jaioshi.com.activity.login.LoginAty;
import www.jaioshi.com.constants.SettingConstants;
import www.jaioshi.com.utils.PreferenceUtils;
import www.jaioshi.com.view.flowlayout.TagFlowLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The login screen (login, wrong password, register, reset) and the stage choice. */
public class LoginTest extends ServerTestBase {

    /**
     * Reads the settings file that a successful login writes the user's fields into.
     */
    private static String stored(String key) {
        return PreferenceUtils.readString(app(), SettingConstants.SETTING_FILE, key);
    }

    /** Types the name and password into the login screen and taps the button. */
    private static LoginAty tap(LoginAty login, int button, String name, String password) {
        ((EditText) login.findViewById(R.id.username_ET)).setText(name);
        ((EditText) login.findViewById(R.id.password_ET)).setText(password);
        // Clearing the toasts makes getTextOfLatestToast return null until this tap produces a new
        // toast, so toastAfter waits for this reply and not for an earlier one.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        login.findViewById(button).performClick();
        return login;
    }

    private static LoginAty open() {
        return Robolectric.buildActivity(LoginAty.class).setup().get();
    }

    /** The toast that answers the tap, once the server has replied. */
    private static String toastAfter(LoginAty login, int button, String name, String password) {
        tap(login, button, name, password);
        // Without the reset in tap, the second register call would see the first call's toast at
        // once and return before the server answered.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in; the stage choice must replace the login screen. */
    private static void logIn(String name, String password) {
        LoginAty login = tap(open(), R.id.login_Tv, name, password);
        // A successful login is detected by the login screen finishing, not by a toast.
        waitUntil(login::isFinishing);
        // If nothing was started this is null, and the next line fails with a NullPointerException
        // instead of a clean assertion.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SelectEnrollmentAty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginStoresTheUserAndOpensTheStageChoice() {
        logIn("13800000000", "123456");
        // The server's account for this number has user id 1, and the avatar is stored as the base
        // URL from the api.base_url system property plus the file path.
        assertEquals("1", stored(SettingConstants.USERID));
        assertEquals("教师考生", stored(SettingConstants.NICKNAME));
        assertEquals("13800000000", stored(SettingConstants.MOBILE));
        assertEquals(System.getProperty("api.base_url") + "/files/placeholder.png", stored(SettingConstants.AVATAR));
        // the stored token is a live session on the server
        assertEquals("1", post("/portal/list/mock_exam", "token", stored(SettingConstants.TOKENID),
                "category_id", "10").get("code").getAsString());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordStayOnTheLoginScreen() {
        LoginAty login = open();
        // An empty password is refused on the device itself: the toast is already there right
        // after the click, with no wait for the server.
        tap(login, R.id.login_Tv, "13800000000", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        // The wrong password does reach the server, so this check needs toastAfter's wait.
        assertEquals("密码错误", toastAfter(login, R.id.login_Tv, "13800000000", "654321"));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerANewNameThenLogInWithIt() {
        LoginAty login = open();
        assertEquals("注册成功", toastAfter(login, R.id.register_Tv, "registerANewName", "pw1"));
        // A second registration under the same name is refused, and it leaves the first password
        // in place, as the login on the next line shows.
        assertEquals("该账号已注册", toastAfter(login, R.id.register_Tv, "registerANewName", "pw2"));
        logIn("registerANewName", "pw1");
        assertEquals("registerANewName", stored(SettingConstants.NICKNAME));
    }

    @Test
    public void resetAPasswordThenLogInWithTheNewOne() {
        // The account is created straight through the server, so only the reset goes through the
        // screen.
        post("/user/Register/doRegister", "username", "resetAPassword", "password", "old");
        // The reset button reads the same two fields, taking the password field as the new
        // password.
        assertEquals("密码修改成功", toastAfter(open(), R.id.reset_pwd_Tv, "resetAPassword", "new"));
        logIn("resetAPassword", "new");
        assertEquals("resetAPassword", stored(SettingConstants.NICKNAME));
    }

    @Test
    public void pickingAStageOpensTheHomeScreenForIt() {
        SelectEnrollmentAty stages = Robolectric.buildActivity(SelectEnrollmentAty.class).setup().get();
        TagFlowLayout tags = stages.findViewById(R.id.select_TFL);
        // Five tags are shown, and the one at index 1 is the primary-school stage.
        assertEquals(5, tags.getChildCount());
        assertEquals("小学", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(1).performClick();
        Intent main = shadowOf(stages).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The tapped tag's text is passed on as the "isWho" extra.
        assertEquals("小学", main.getStringExtra("isWho"));
    }
}
