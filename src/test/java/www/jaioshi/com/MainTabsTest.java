/*
 * Opens MainActivity with the stage extra the stage choice sends and switches tabs by clicking its
 * radio buttons. tab settles the main looper, then requires exactly one visible fragment whose
 * view sits in fragment_FL. The first test checks that each tab's fragment class is right, that
 * the home fragment is reused, and that the back key needs two presses. The second test overwrites
 * the stored token, makes a favourite request through OkGoUtils, and passes the server's code and
 * message to showError. It then checks the prompt, the toast and the cleared token, and that the
 * prompt's button leads back to login.
 */
package www.jaioshi.com;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import www.jaioshi.com.activity.login.LoginAty;
import www.jaioshi.com.constants.SettingConstants;
import www.jaioshi.com.fragment.HomeFrg;
import www.jaioshi.com.fragment.InformationFrg;
import www.jaioshi.com.fragment.MyFrg;
import www.jaioshi.com.http.OkGoUtils;
import www.jaioshi.com.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs of MainActivity and its back key, and an expired login. */
public class MainTabsTest extends ServerTestBase {

    private static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isWho", "小学")).setup().get();
    }

    /** Taps the tab and returns the one fragment that is showing afterwards. */
    private static Fragment tab(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // The tab switch only takes effect once the main looper runs, so fragment visibility is
        // checked after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // A second visible fragment fails here, so the helper proves only one tab's
                // content is showing.
                assertNull(shown);
                shown = f;
            }
        }
        // If no fragment is visible, shown is still null and this line throws; the parent check
        // places the view inside fragment_FL.
        assertSame(main.findViewById(R.id.fragment_FL), shown.getView().getParent());
        return shown;
    }

    @Test
    public void eachTabShowsItsFragmentAndBackTwiceExits() {
        loginNewUser("mainTabs");
        MainActivity main = openMain();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        Fragment home = tab(main, R.id.home_RB);
        assertTrue(home instanceof HomeFrg);
        assertTrue(tab(main, R.id.info_RB) instanceof InformationFrg);
        assertTrue(tab(main, R.id.my_RB) instanceof MyFrg);
        // Going back to home shows the same instance, so the home fragment is kept and not
        // rebuilt.
        assertSame(home, tab(main, R.id.home_RB));

        // The first back press only shows the exit toast; the second, with no time passing between
        // them in the test, finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredLoginPromptsAndLeadsBackToLogin() {
        loginNewUser("expiredLogin");
        // the server no longer knows the stored token
        PreferenceUtils.write(app(), SettingConstants.SETTING_FILE, SettingConstants.TOKENID, "expiredtoken");
        MainActivity main = openMain();
        // a request as the screens make it, handing the server's code and message to showError
        OkGoUtils.doFavorite(main, "1", "10", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply body is parsed as JSON; its code and msg fields go to showError as
                // strings.
                JsonObject reply = new JsonParser().parse(response.body()).getAsJsonObject();
                main.showError(reply.get("code").getAsString(), reply.get("msg").getAsString());
            }
        });
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertTrue(shadowOf(prompt).getMessage().toString().contains("您的账号已在其他地方登录"));
        // Besides the dialog, showError shows this toast and clears the stored token to an empty
        // string.
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceUtils.readString(app(), SettingConstants.SETTING_FILE, SettingConstants.TOKENID));

        ArrayList<View> found = new ArrayList<>();
        // The dialog's button is found by its label text.
        prompt.getWindow().getDecorView().findViewsWithText(found, "重新登录", View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws if no view carries the label, which fails the test.
        found.get(0).performClick();
        assertFalse(prompt.isShowing());
        // Clicking the button dismisses the prompt, finishes MainActivity and starts LoginAty.
        assertTrue(main.isFinishing());
        assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
