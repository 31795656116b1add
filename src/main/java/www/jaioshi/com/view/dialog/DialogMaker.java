/*
 * Builds an alert dialog whose title and message come from the platform builder. The optional
 * input box and the row of buttons form a custom view built here. Each button closes the dialog
 * and reports its index through the callback, and back or an allowed outside tap reports a cancel.
 * The dialog is created before the buttons so their listeners can refer to it, and it is shown
 * before being returned.
 */
package www.jaioshi.com.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Builds and shows the app's alert dialogs; the content views are made in code.
 */
public class DialogMaker {

    /**
     * Receives the alert's results; tag is the object given to showCommonAlertDialog.
     */
    public interface DialogCallBack {
        /**
         * 点击了第whichButton个按钮（从0开始，与按钮文字数组的下标相同），对话框已关闭
         */
        void onButtonClicked(Dialog dialog, int whichButton, Object tag);

        /**
         * 对话框被取消（返回键或点击外部）
         */
        void onCancelDialog(Dialog dialog, Object tag);
    }

    /**
     * 显示通用提示框：标题、内容、每个按钮文字一个按钮。
     *
     * @param hasEditBox            为true时在按钮上方显示一个输入框（id为android.R.id.edit）
     * @param canOutSideTouchCancel 为true时点击对话框外部会取消对话框
     * @return 已显示的对话框
     */
    public static Dialog showCommonAlertDialog(Context context, String title, String text, String[] buttons,
                                               final DialogCallBack callBack, boolean hasEditBox,
                                               boolean canOutSideTouchCancel, final Object tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title or text leaves that part out rather than showing a blank line.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(text)) {
            builder.setMessage(text);
        }

        int padding = dp(context, 16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Top and bottom padding are half the side padding: at density 2, sides get 32px and top
        // and bottom 16px.
        content.setPadding(padding, padding / 2, padding, padding / 2);

        if (hasEditBox) {
            EditText editText = new EditText(context);
            // The fixed platform id lets a callback read the text with
            // dialog.findViewById(android.R.id.edit).
            editText.setId(android.R.id.edit);
            content.addView(editText, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(buttonRow, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        builder.setView(content);
        // Created before the loop so each button's lambda can dismiss this same instance.
        final AlertDialog dialog = builder.create();

        // An empty array gives a dialog with no buttons, which only back or an allowed outside tap
        // can close.
        for (int i = 0; i < buttons.length; i++) {
            // The lambda needs an effectively final copy of i.
            final int index = i;
            Button button = new Button(context);
            button.setText(buttons[i]);
            button.setOnClickListener(v -> {
                // Dismissing first means the callback gets an already closed dialog. dismiss does
                // not fire the cancel listener, so a button click never also reports
                // onCancelDialog.
                dialog.dismiss();
                callBack.onButtonClicked(dialog, index, tag);
            });
            // Width 0 with weight 1 splits the row evenly: with three buttons, each takes a third.
            buttonRow.addView(button, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        // Both this listener and the button listeners call callBack without a check, so it must
        // not be null.
        dialog.setOnCancelListener(d -> callBack.onCancelDialog(dialog, tag));
        dialog.setCanceledOnTouchOutside(canOutSideTouchCancel);
        dialog.show();
        return dialog;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
