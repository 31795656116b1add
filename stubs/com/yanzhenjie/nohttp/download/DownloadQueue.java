/*
 * Runs each added download on one of three daemon threads and posts every listener call to the
 * main thread; unlike NoHttp, whose requests and queue can be cancelled and then report onCancel,
 * nothing here cancels a download, so onCancel is never called.
 */
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for NoHttp 1.1's DownloadQueue: a small working replacement written from the app's
 * calls. Each added request is downloaded on a background thread with HttpURLConnection into
 * fileFolder/fileName, through a temporary "fileName.nohttp" file that is renamed when complete.
 * The listener is called on the main thread.
 * <ul>
 * <li>isDeleteOld: an existing file of that name is deleted first; otherwise an existing file is
 * reported finished at once.</li>
 * <li>isRange: a temporary file left by an unfinished download is continued with a Range request
 * when the server answers 206; otherwise the download starts over.</li>
 * </ul>
 */
public class DownloadQueue {

    /** NoHttp's default number of parallel downloads. */
    private static final int THREADS = 3;

    private final ExecutorService executor = Executors.newFixedThreadPool(THREADS, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "NoHttp download");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(what, request, listener);
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(what, e);
                        }
                    });
                }
            }
        });
    }

    private void download(final int what, DownloadRequest request, final DownloadListener listener) throws IOException {
        File folder = new File(request.fileFolder);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create folder " + folder);
        }
        final File target = new File(folder, request.fileName);
        if (target.exists()) {
            if (request.isDeleteOld) {
                if (!target.delete()) throw new IOException("Cannot delete " + target);
            } else {
                finish(what, target, listener);
                return;
            }
        }
        File temp = new File(folder, request.fileName + ".nohttp");
        long rangeSize = request.isRange && temp.exists() ? temp.length() : 0;
        if (!request.isRange && temp.exists()) temp.delete();

        // No connect or read timeout is set on this connection, so HttpURLConnection waits without
        // limit, unlike NoHttp, which applies default timeouts to its requests.
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            if (rangeSize > 0) {
                connection.setRequestProperty("Range", "bytes=" + rangeSize + "-");
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("Download failed, HTTP " + code + ": " + request.url);
            }
            final boolean isResume = rangeSize > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!isResume) rangeSize = 0;
            long contentLength = connection.getContentLengthLong();
            final long allCount = contentLength >= 0 ? rangeSize + contentLength : 0;
            final long startSize = rangeSize;
            final Headers headers = new Headers(connection.getHeaderFields());
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(what, isResume, startSize, headers, allCount);
                }
            });

            long fileCount = rangeSize;
            long startTime = System.currentTimeMillis();
            int lastProgress = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp, isResume);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    fileCount += n;
                    final int progress = allCount > 0 ? (int) (fileCount * 100 / allCount) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        long elapsed = Math.max(1, System.currentTimeMillis() - startTime);
                        final long count = fileCount;
                        final long speed = (fileCount - startSize) * 1000 / elapsed;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(what, progress, count, speed);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        if (!temp.renameTo(target)) {
            throw new IOException("Cannot rename " + temp + " to " + target);
        }
        finish(what, target, listener);
    }

    private void finish(final int what, final File target, final DownloadListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(what, target.getAbsolutePath());
            }
        });
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
