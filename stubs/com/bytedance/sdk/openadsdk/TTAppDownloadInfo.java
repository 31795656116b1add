package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad SDK 2.x TTAppDownloadInfo (no ad service is rebuilt, nothing
 * is downloaded): the state of one app download known to TTGlobalAppDownloadController. Its
 * internal status key is its current STATUS_* value.
 */
public class TTAppDownloadInfo {

    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int STATUS_FAILED = 5;
    public static final int STATUS_INSTALLED = 6;

    private final long id;
    private final String appName;
    private final String fileName;
    private final long totalBytes;
    long currBytes;
    int status;

    public TTAppDownloadInfo(long id, String appName, String fileName, long currBytes, long totalBytes, int status) {
        this.id = id;
        this.appName = appName;
        this.fileName = fileName;
        this.currBytes = currBytes;
        this.totalBytes = totalBytes;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getFileName() {
        return fileName;
    }

    public long getCurrBytes() {
        return currBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getInternalStatusKey() {
        return status;
    }
}
