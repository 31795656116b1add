package com.yanzhenjie.nohttp.download;

/**
 * Stand-in for NoHttp 1.1's DownloadRequest: a small working replacement written from the app's
 * calls. It holds what to download and where; DownloadQueue does the work.
 */
public class DownloadRequest {

    final String url;
    final String fileFolder;
    final String fileName;
    final boolean isRange;
    final boolean isDeleteOld;

    public DownloadRequest(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }
}
