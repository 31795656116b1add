package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the Pangle ad SDK's global download controls (no ad service is rebuilt,
 * nothing is downloaded), obtained from TTAdSdk.getGlobalAppDownloadController(). It keeps the
 * downloads it was given and the registered TTGlobalAppDownloadListener; an action on a known
 * download id moves that download's state and reports the state to the listener.
 */
public class TTGlobalAppDownloadController {

    public static final int ACTION_RESUME = 1;
    public static final int ACTION_PAUSE = 2;
    /** Installs a finished download, or starts a failed one again from zero. */
    public static final int ACTION_INSTALL_OR_RETRY = 3;

    private final Map<Long, TTAppDownloadInfo> downloads = new HashMap<>();
    private TTGlobalAppDownloadListener listener;

    TTGlobalAppDownloadController() {
    }

    void setListener(TTGlobalAppDownloadListener listener) {
        this.listener = listener;
    }

    /** Records a download and reports its state. */
    public void addDownload(TTAppDownloadInfo info) {
        downloads.put(info.getId(), info);
        report(info);
    }

    /**
     * Applies an ACTION_* to the download with this id and reports its resulting state; an
     * action that does not fit the state leaves it as it is. Unknown ids are ignored. Example:
     * ACTION_PAUSE on an active download reports onDownloadPaused.
     */
    public void changeDownloadStatus(int action, long id) {
        TTAppDownloadInfo info = downloads.get(id);
        if (info == null) {
            return;
        }
        switch (action) {
            case ACTION_RESUME:
                if (info.status == TTAppDownloadInfo.STATUS_PAUSED) {
                    info.status = info.currBytes >= info.getTotalBytes()
                            ? TTAppDownloadInfo.STATUS_FINISHED : TTAppDownloadInfo.STATUS_ACTIVE;
                }
                break;
            case ACTION_PAUSE:
                if (info.status == TTAppDownloadInfo.STATUS_ACTIVE) {
                    info.status = TTAppDownloadInfo.STATUS_PAUSED;
                }
                break;
            case ACTION_INSTALL_OR_RETRY:
                if (info.status == TTAppDownloadInfo.STATUS_FINISHED) {
                    info.status = TTAppDownloadInfo.STATUS_INSTALLED;
                } else if (info.status == TTAppDownloadInfo.STATUS_FAILED) {
                    info.currBytes = 0;
                    info.status = TTAppDownloadInfo.STATUS_ACTIVE;
                }
                break;
            default:
                return;
        }
        report(info);
    }

    private void report(TTAppDownloadInfo info) {
        if (listener == null) {
            return;
        }
        switch (info.status) {
            case TTAppDownloadInfo.STATUS_ACTIVE:
                listener.onDownloadActive(info);
                break;
            case TTAppDownloadInfo.STATUS_PAUSED:
                listener.onDownloadPaused(info);
                break;
            case TTAppDownloadInfo.STATUS_FINISHED:
                listener.onDownloadFinished(info);
                break;
            case TTAppDownloadInfo.STATUS_FAILED:
                listener.onDownloadFailed(info);
                break;
            case TTAppDownloadInfo.STATUS_INSTALLED:
                // The stand-in knows no package name; the file name stands in for it.
                listener.onInstalled(info.getFileName(), info.getAppName(), info.getId(), info.status);
                break;
            default:
                break;
        }
    }
}
