/*
 * Handles each start command that carries an action code and a download id. It either forwards the
 * code to the ad SDK's global download controller or cancels a notification, then stops itself for
 * that start.
 */
package www.jaioshi.com.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadController;

/**
 * Runs the actions of the download notifications that AppDownloadStatusListener posts: "action"
 * 1 resumes, 2 pauses, 3 installs or retries the download "id" through the ad SDK, and 4 removes
 * that download's notification.
 */
public class AppDownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing here, but stopSelf below still runs for its start.
        if (intent != null) {
            int action = intent.getIntExtra("action", 0);
            // If the id extra is missing, -1 reaches the SDK or the cancel call.
            long id = intent.getLongExtra("id", -1);
            TTGlobalAppDownloadController controller = TTAdSdk.getGlobalAppDownloadController();
            switch (action) {
                case 1:
                    controller.changeDownloadStatus(TTGlobalAppDownloadController.ACTION_RESUME, id);
                    break;
                case 2:
                    controller.changeDownloadStatus(TTGlobalAppDownloadController.ACTION_PAUSE, id);
                    break;
                case 3:
                    controller.changeDownloadStatus(TTGlobalAppDownloadController.ACTION_INSTALL_OR_RETRY, id);
                    break;
                // This label is the listener's constant, so changing that constant changes which
                // action code removes the notification.
                case AppDownloadStatusListener.DOWNLOAD_STATUS_DELETE:
                    // Same tag and id as AppDownloadStatusListener.updateNotification posts with.
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        // The int cast keeps only the low 32 bits, so 4294967297 becomes 1. The
                        // tag string keeps the full value, so the pair still tells such ids apart.
                        manager.cancel("" + id, (int) id);
                    }
                    break;
                default:
                    break;
            }
        }
        // stopSelf(startId) stops the service only if no newer start has arrived. START_NOT_STICKY
        // keeps the system from restarting it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
