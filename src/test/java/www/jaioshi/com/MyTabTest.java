/*
 * Tests the "my" tab in MainActivity and the screens behind its rows. opened clicks a row, idles
 * the main looper and returns the class of the screen that was started. pick answers the content
 * picker a screen starts with a chosen URI through receiveResult. avatar reads the
 * SimpleDraweeView's controller as text, so a test can see which URI it is loading. The tests
 * cover the row targets, the avatar picked on the tab and on the profile screen, logout, the
 * masked phone number, the version text and the bind screen.
 */
package www.jaioshi.com;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.Robolectric;

import www.jaioshi.com.activity.BindMobileAty;
import www.jaioshi.com.activity.SelectEnrollmentAty;
import www.jaioshi.com.activity.login.LoginAty;
import www.jaioshi.com.activity.my.AboutAty;
import www.jaioshi.com.activity.my.HelpCenterAty;
import www.jaioshi.com.activity.my.PersonMsgAty;
import www.jaioshi.com.activity.my.SuggestionAty;
import www.jaioshi.com.constants.SettingConstants;
import www.jaioshi.com.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab, its screens, a picked avatar and logging out. */
public class MyTabTest extends ServerTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the class name of the screen it opened. */
    private static String opened(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling lets the click's work run, so the started activity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // If the tap started nothing, this throws a NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Answers the picker the screen opened with the picked picture. */
    private static void pick(Activity a, int id, Uri picture) {
        a.findViewById(id).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picked URI comes back as the data of an OK result, delivered as the result of the
        // picker intent.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** The picture request the avatar view holds (Fresco's controller names its Uri). */
    private static String avatar(Activity a) {
        // String.valueOf turns a missing controller into "null" instead of throwing.
        return String.valueOf(((SimpleDraweeView) a.findViewById(R.id.person_SDV)).getController());
    }

    @Test
    public void myTabRowsOpenTheirScreensTakesAPickedAvatarAndLogsOut() {
        loginNewUser("myTabUser");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.my_RB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("myTabUser", text(main, R.id.nickname_Tv));

        assertEquals(PersonMsgAty.class.getName(), opened(main, R.id.person_msg_RL));
        assertEquals(BindMobileAty.class.getName(), opened(main, R.id.bind_mobile_RL));
        assertEquals(HelpCenterAty.class.getName(), opened(main, R.id.help_center_RL));
        assertEquals(SuggestionAty.class.getName(), opened(main, R.id.suggestion_RL));
        assertEquals(AboutAty.class.getName(), opened(main, R.id.about_RL));

        // The pick reaches MainActivity (request 101); the tab shows it when shown again.
        pick(main, R.id.person_SDV, Uri.parse("file:///sdcard/DCIM/me.jpg"));
        // Leaving the tab and coming back makes it show the picked avatar.
        main.findViewById(R.id.home_RB).performClick();
        main.findViewById(R.id.my_RB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The controller text is the failure message, so a failing run shows what the view was
        // loading.
        assertTrue(avatar(main), avatar(main).contains("file:///sdcard/DCIM/me.jpg"));

        assertEquals(LoginAty.class.getName(), opened(main, R.id.exit_login_Tv));
        // Logging out empties the stored token and finishes MainActivity.
        assertEquals("", PreferenceUtils.readString(main, SettingConstants.SETTING_FILE, SettingConstants.TOKENID));
        assertTrue(main.isFinishing());
    }

    @Test
    public void profileAboutAndBindMobileScreens() {
        loginNewUser("13912340012");
        PersonMsgAty person = Robolectric.buildActivity(PersonMsgAty.class).setup().get();
        // The middle four digits are masked: 13912340012 is shown as 139****0012.
        assertEquals("139****0012", text(person, R.id.phone_Tv));
        assertEquals("13912340012", text(person, R.id.nickname_Tv));
        pick(person, R.id.modify_head_RL, Uri.parse("content://media/external/images/media/7"));
        assertTrue(avatar(person).contains("content://media/external/images/media/7"));

        AboutAty about = Robolectric.buildActivity(AboutAty.class).setup().get();
        // The about screen shows "Version1.0".
        assertEquals("Version1.0", text(about, R.id.version_Tv));

        // The bind screen checks no number: even an empty one goes on to the stage choice.
        BindMobileAty bind = Robolectric.buildActivity(BindMobileAty.class).setup().get();
        assertEquals("", text(bind, R.id.phone_CET));
        assertEquals(SelectEnrollmentAty.class.getName(), opened(bind, R.id.login_Tv));
    }
}
