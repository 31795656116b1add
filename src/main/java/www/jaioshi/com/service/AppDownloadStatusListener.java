/*
 * Receives app-download lifecycle events from the ad SDK and shows each one as a custom
 * notification, logging progress along the way. The active, paused, finished and failed callbacks
 * pass a status constant to updateNotification. The installed callback only logs.
 * updateNotification fills a RemoteViews layout whose icon, texts and visible sections depend on
 * the status. It attaches three PendingIntents to AppDownloadService, each carrying an "action"
 * code and the download id: one for dismissal, one for tapping the notification and one for the
 * action button. Each notification is posted under the download id, so later events for the same
 * download replace it.
 */
package www.jaioshi.com.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener;

import www.jaioshi.com.R;
import www.jaioshi.com.utils.StringUtils;

public class AppDownloadStatusListener implements TTGlobalAppDownloadListener {

    /**
     * Besides selecting the layout, these codes travel as the "action" extra to
     * AppDownloadService. DELETE is never passed by any callback here; it appears only as the
     * dismissal intent's code.
     */
    public static final int DOWNLOAD_STATUS_ACTIVE = 1;
    public static final int DOWNLOAD_STATUS_WATING = 2;
    public static final int DOWNLOAD_STATUS_FINISH = 3;
    public static final int DOWNLOAD_STATUS_DELETE = 4;
    public static final int DOWNLOAD_STATUS_FAILED = 5;

    private final Context mContext;

    public AppDownloadStatusListener(Context context) {
        // Keeps the application context, so the listener holds no reference to a shorter-lived
        // Context such as an Activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public void onDownloadActive(TTAppDownloadInfo ttAppDownloadInfo) {
        updateNotification(DOWNLOAD_STATUS_ACTIVE, ttAppDownloadInfo);
        // Logs the app name and integer percent on every progress callback.
        Log.d("TTGlobalDownload", "下载中----" + ttAppDownloadInfo.getAppName() + "---" + getDownloadPercent(ttAppDownloadInfo) + "%");
    }

    @Override
    public void onDownloadPaused(TTAppDownloadInfo ttAppDownloadInfo) {
        updateNotification(DOWNLOAD_STATUS_WATING, ttAppDownloadInfo);
        Log.d("TTGlobalDownload", "暂停----" + ttAppDownloadInfo.getAppName() + "---" + getDownloadPercent(ttAppDownloadInfo) + "%");
    }

    @Override
    public void onDownloadFinished(TTAppDownloadInfo ttAppDownloadInfo) {
        updateNotification(DOWNLOAD_STATUS_FINISH, ttAppDownloadInfo);
        Log.d("TTGlobalDownload", "下载完成----" + ttAppDownloadInfo.getAppName() + "---" + getDownloadPercent(ttAppDownloadInfo) + "%" + "  file: " + ttAppDownloadInfo.getFileName());
    }

    @Override
    public void onInstalled(String packageName, String appName, long id, int status) {
        // Only logs, so the last posted notification (normally the finished one) stays as it was.
        Log.d("TTGlobalDownload", "安装完成----pkgName: " + packageName);
    }

    @Override
    public void onDownloadFailed(TTAppDownloadInfo ttAppDownloadInfo) {
        // Failure updates the notification but writes no log line.
        updateNotification(DOWNLOAD_STATUS_FAILED, ttAppDownloadInfo);
    }

    /**
     * Returns current bytes over total bytes times 100, truncated. For example, 512 of 2048 bytes
     * gives 0.25 and returns 25. A null model returns 0.
     */
    private int getDownloadPercent(TTAppDownloadInfo model) {
        if (model == null) {
            return 0;
        }
        double percent = 0;
        try {
            // The double cast makes this floating division. With both counts 0 it yields NaN,
            // which the int cast below turns into 0.
            percent = (double) model.getCurrBytes() / model.getTotalBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int downloadPercent = (int) (percent * 100);
        // Negative byte counts would give a negative percent, so the result is raised to 0.
        if (downloadPercent < 0) {
            downloadPercent = 0;
        }
        return downloadPercent;
    }

    private void updateNotification(int downloadStatus, TTAppDownloadInfo model) {
        // With a null model no notification is built or posted.
        if (model == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.download_notification_layout_demo);

        // These defaults survive for any status not matched below: a warning icon, empty texts,
        // content code 4 and button code 1.
        int smallIcon = android.R.drawable.stat_sys_warning;
        String speed = "";
        String size = "";
        String status = "";
        int action = 4;
        String actionStr = "";
        // statuePrev is the code the action button sends, while action is the code sent when the
        // notification body is tapped.
        int statuePrev = 1;
        switch (downloadStatus) {
            // When paused, the button (labelled continue) sends 1, the ACTIVE code. When active,
            // it is labelled pause and sends 2, the WATING code.
            case DOWNLOAD_STATUS_WATING:
                smallIcon = android.R.drawable.stat_sys_warning;
                size = StringUtils.bytesToHuman(model.getCurrBytes()) + "/" + StringUtils.bytesToHuman(model.getTotalBytes());
                status = "暂停";
                actionStr = "继续";
                remoteViews.setViewVisibility(R.id.download_success, View.GONE);
                remoteViews.setViewVisibility(R.id.download_text, View.VISIBLE);
                action = 4;
                statuePrev = 1;
                break;
            case DOWNLOAD_STATUS_ACTIVE:
                smallIcon = android.R.drawable.stat_sys_download;
                size = StringUtils.bytesToHuman(model.getCurrBytes()) + "/" + StringUtils.bytesToHuman(model.getTotalBytes());
                status = "正在下载";
                actionStr = "暂停";
                remoteViews.setViewVisibility(R.id.download_success, View.GONE);
                remoteViews.setViewVisibility(R.id.download_text, View.VISIBLE);
                action = 4;
                statuePrev = 2;
                break;
            // Shows the success section with the total size and hides both the progress text and
            // the action button. Tapping the body sends code 3.
            case DOWNLOAD_STATUS_FINISH:
                smallIcon = android.R.drawable.stat_sys_download_done;
                status = "点击安装";
                actionStr = "安装";
                size = StringUtils.bytesToHuman(model.getTotalBytes());
                remoteViews.setViewVisibility(R.id.download_success, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.download_text, View.GONE);
                remoteViews.setViewVisibility(R.id.action, View.GONE);
                action = 3;
                statuePrev = 3;
                break;
            // Changes no view visibility and leaves statuePrev at its default of 1.
            case DOWNLOAD_STATUS_DELETE:
                size = "";
                actionStr = "";
                status = "";
                smallIcon = android.R.drawable.stat_sys_warning;
                action = 4;
                break;
            // Uses the same layout as finished, with the total size shown. The retry label is set,
            // but the action view is hidden, so it does not appear.
            case DOWNLOAD_STATUS_FAILED:
                smallIcon = android.R.drawable.stat_sys_warning;
                status = "下载失败";
                remoteViews.setViewVisibility(R.id.download_success, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.download_text, View.GONE);
                remoteViews.setViewVisibility(R.id.action, View.GONE);
                action = 3;
                size = StringUtils.bytesToHuman(model.getTotalBytes());
                actionStr = "重新下载";
                statuePrev = 3;
                break;
            default:
                break;

        }

        // Applied for every status after the switch, including the default case.
        remoteViews.setImageViewResource(R.id.icon, smallIcon);
        remoteViews.setTextViewText(R.id.desc, model.getAppName());

        Intent intentDelete = new Intent(mContext, AppDownloadService.class);
        intentDelete.putExtra("action", DOWNLOAD_STATUS_DELETE);
        intentDelete.putExtra("id", model.getId());
        // Its own action keeps it apart from the content intent below, which is built in the same
        // millisecond with the same request code and would otherwise overwrite its extras.
        intentDelete.setAction("delete");
        PendingIntent deletePendingIntent = PendingIntent.getService(mContext, (int) SystemClock.uptimeMillis(), intentDelete, 0);
        builder.setDeleteIntent(deletePendingIntent);

        Intent intent = new Intent(mContext, AppDownloadService.class);
        intent.putExtra("action", action);
        intent.putExtra("id", model.getId());
        intent.putExtra("internalStatusKey", model.getInternalStatusKey());
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take these new extras, so a
        // tap delivers the latest action code.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        // The download id is appended to the labels. For example, status "暂停" with id 7 displays
        // "暂停7".
        String actionTag = actionStr + model.getId();
        String statueTag = status + model.getId();

        // The progress and success views both receive the same size and status text. The
        // visibility chosen in the switch decides which pair is shown.
        remoteViews.setTextViewText(R.id.download_size, size);
        remoteViews.setTextViewText(R.id.download_status, statueTag);
        remoteViews.setTextViewText(R.id.download_success_size, size);
        remoteViews.setTextViewText(R.id.download_success_status, statueTag);
        remoteViews.setTextViewText(R.id.action, actionTag);

        Intent intentAction = new Intent(mContext, AppDownloadService.class);
        intentAction.putExtra("action", statuePrev);
        intentAction.putExtra("id", model.getId());
        intentAction.putExtra("internalStatusKey", model.getInternalStatusKey());
        builder.setAutoCancel(true);
        // Using the download id as the request code gives each download its own button intent.
        // FLAG_UPDATE_CURRENT then refreshes its action code on every update. The id is narrowed
        // to int.
        PendingIntent actionPendingIntent = PendingIntent.getService(mContext, (int) model.getId(), intentAction, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.action, actionPendingIntent);
        builder.setSmallIcon(smallIcon);
        builder.setContent(remoteViews);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Tag "" + id and the int id together identify the notification, so each event for a
            // download replaces the previous one. Nothing is posted when the manager is
            // unavailable.
            notificationManager.notify("" + model.getId(), (int) model.getId(), builder.build());
        }
    }
}
