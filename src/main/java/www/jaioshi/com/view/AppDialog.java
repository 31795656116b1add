/*
 * Builds a loading dialog in code. A vertical panel with a white, rounded background holds a
 * fixed-size image and an optional message. The panel is placed in a title-less dialog whose
 * window background is made transparent, so only the panel shows. Sizes are given in dp and turned
 * into pixels using the screen density.
 */
package www.jaioshi.com.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the app's loading dialog; its views are made in code.
 */
public class AppDialog {

    /**
     * 网络加载框：显示给定的drawable，msg不为空时在其下显示文字。
     * A touch outside does not close it; it is only built here, the caller shows and dismisses it.
     */
    public static Dialog gifLoadingForDialog(Context context, String msg, int gifDrawableRes) {
        Dialog dialog = new Dialog(context);
        // The platform requires this call before setContentView; after it, the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        // The corner radius is on this panel's own background, which is why the window background
        // below is cleared.
        root.setBackground(bg);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(gifDrawableRes);
        // The image is 48dp square whatever the drawable's own size.
        int size = dp(context, 48);
        root.addView(imageView, new LinearLayout.LayoutParams(size, size));

        // TextUtils.isEmpty treats null and "" alike, so either gives a dialog with the image
        // alone.
        if (!TextUtils.isEmpty(msg)) {
            TextView msgTv = new TextView(context);
            msgTv.setText(msg);
            msgTv.setTextColor(Color.DKGRAY);
            msgTv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(context, 8);
            root.addView(msgTv, lp);
        }

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Without this, the window's default background would frame the rounded panel.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Converts dp to pixels and truncates: 16dp at density 2.0 gives 32, and 8dp at density 1.5
     * gives 12.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
