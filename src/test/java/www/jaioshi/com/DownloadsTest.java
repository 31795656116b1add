/*
 * Feeds download reports to the ad SDK's global download controller and replays notification
 * intents into AppDownloadService under Robolectric, reading the results through the shadow
 * NotificationManager. Each notification is looked up by its download id, used as both tag and
 * number, and its custom content view is inflated to compare the status, size and button texts.
 * Button, tap and swipe intents are delivered by building the service with the intent saved in the
 * PendingIntent. A second test checks that AppSystemTools.installApk starts no activity until one
 * handles the apk MIME type, and that it then passes a content URI with read permission.
 */
package www.jaioshi.com;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

import www.jaioshi.com.service.AppDownloadService;
import www.jaioshi.com.utils.AppSystemTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ad app download notifications, and handing an apk to the installer. */
public class DownloadsTest extends ServerTestBase {

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Notification posted(long id) {
        return notifications().getNotification("" + id, (int) id);
    }

    /** The texts of the notification's shown status, size and button views. */
    private static String shown(long id) {
        View v = posted(id).contentView.apply(app(), null);
        // A hidden in-progress text marks a finished or failed download, whose status and size sit
        // in other views; a hidden view prints as "-", so "点击安装72|2 KB|-|" means there is no
        // button.
        boolean done = v.findViewById(R.id.download_text).getVisibility() != View.VISIBLE;
        StringBuilder s = new StringBuilder();
        for (int view : done ? new int[]{R.id.download_success_status, R.id.download_success_size, R.id.action}
                : new int[]{R.id.download_status, R.id.download_size, R.id.action}) {
            TextView t = v.findViewById(view);
            s.append(t.getVisibility() == View.VISIBLE ? t.getText() : "-").append('|');
        }
        return s.toString();
    }

    /** Sends the intent to AppDownloadService as the system does for a tap or a swipe, a moment later. */
    private static void run(PendingIntent pending) {
        SystemClock.sleep(1);
        Intent intent = shadowOf(pending).getSavedIntent();
        // Each call builds a new service instance and delivers the intent through create and
        // startCommand.
        Robolectric.buildService(AppDownloadService.class, intent).create().startCommand(0, 1);
    }

    /** The pending intent of the notification's button, which carries the download id as request code. */
    private static PendingIntent button(long id) {
        // FLAG_NO_CREATE returns the PendingIntent already registered with that request code and
        // an equal intent, or null when there is none.
        return PendingIntent.getService(app(), (int) id, new Intent(app(), AppDownloadService.class),
                PendingIntent.FLAG_NO_CREATE);
    }

    /** The SDK reports a download; time passes between reports, as on a device. */
    private static void report(long id, long bytes, int status) {
        SystemClock.sleep(1);
        TTAdSdk.getGlobalAppDownloadController().addDownload(
                new TTAppDownloadInfo(id, "App" + id, id + ".apk", bytes, 2048, status));
    }

    @Test
    public void adDownloadsPostAndUpdateTheirNotification() {
        report(71, 512, TTAppDownloadInfo.STATUS_ACTIVE);
        // 512 of 2048 reported bytes shows as "512 B/2 KB"; the in-progress icon is the system
        // download icon.
        assertEquals("正在下载71|512 B/2 KB|暂停71|", shown(71));
        assertEquals(android.R.drawable.stat_sys_download, posted(71).getSmallIcon().getResId());

        // The button toggles: the first press pauses (暂停 becomes the status, 继续 the button), the
        // second resumes.
        run(button(71));
        assertEquals("暂停71|512 B/2 KB|继续71|", shown(71));
        run(button(71));
        assertEquals("正在下载71|512 B/2 KB|暂停71|", shown(71));

        report(72, 2048, TTAppDownloadInfo.STATUS_FINISHED);
        // A finished download shows only its size, has no button and uses the done icon.
        assertEquals("点击安装72|2 KB|-|", shown(72));
        assertEquals(android.R.drawable.stat_sys_download_done, posted(72).getSmallIcon().getResId());

        // A failed download's tap retries it from zero.
        report(73, 100, TTAppDownloadInfo.STATUS_FAILED);
        assertEquals("下载失败73|2 KB|-|", shown(73));
        run(posted(73).contentIntent);
        assertEquals("正在下载73|0 B/2 KB|暂停73|", shown(73));

        // Swiping the finished one away removes just it.
        run(posted(72).deleteIntent);
        // Only the notifications of 71 and 73 remain.
        assertNull(posted(72));
        assertEquals(2, notifications().size());
    }

    @Test
    public void installApkOpensTheInstallerWithAContentUriOnlyWhenOneExists() throws Exception {
        // The file is never written. With no activity for the apk type, the first call must start
        // nothing.
        File apk = new File(app().getFilesDir(), "update.apk");
        ShadowApplication shadowApp = shadowOf((Application) app());
        AppSystemTools.installApk(app(), apk);
        assertNull(shadowApp.getNextStartedActivity());

        // Registers an activity that accepts VIEW with the apk MIME type, so the next installApk
        // call finds a handler.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        pm.addIntentFilterForActivity(installer, filter);

        AppSystemTools.installApk(app(), apk);
        Intent started = shadowApp.getNextStartedActivity();
        assertEquals("content://www.jaioshi.com.upgrade_file_paths/files/update.apk", started.getData().toString());
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
