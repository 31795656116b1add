package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * PLAIN STAND-IN for the TBS (Tencent X5) TbsReaderView, written from the app's calls. It does NOT
 * render documents: openFile only shows, in a TextView, the opened file's name and size
 * (e.g. "name.pdf\n12.3 KB"), and onStop clears it. preOpen accepts the document types the reader
 * is used for. The callback is never called, as the stand-in has no reader actions.
 */
public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final List<String> SUPPORTED =
            Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    private final TextView fileTv;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        fileTv = new TextView(context);
        fileTv.setGravity(Gravity.CENTER);
        addView(fileTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** True when {@code ext} (without the dot, any case) is a type the reader opens. */
    public boolean preOpen(String ext, boolean isForce) {
        return ext != null && SUPPORTED.contains(ext.toLowerCase(Locale.US));
    }

    /** Shows the name and size of the file under the "filePath" key. */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        fileTv.setText(file.getName() + "\n" + formatSize(file.length()));
    }

    public void onStop() {
        fileTv.setText("");
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }
}
