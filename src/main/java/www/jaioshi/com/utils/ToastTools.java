/*
 * Shows toast messages through one shared Toast object. showError also calls
 * AppSystemTools.exitLogin first when the code matches HintConstants.ERROR_CODE.
 */
package www.jaioshi.com.utils;

import android.content.Context;
import android.widget.Toast;

import www.jaioshi.com.constants.HintConstants;

public class ToastTools {

    /**
     * Created on first use and reused afterwards, so the context and duration of that first call
     * stay in effect; later calls only change the text.
     */
    private static Toast toast = null;

    /**
     * 显示错误提示，复用同一个toast；code为"9998"时先退出登录
     */
    public static void  showError(Context mContext, CharSequence code, CharSequence msg, int duration) {
        // A null code shows nothing.
        if (code != null) {
            try {

                if (code.toString().trim().equals(HintConstants.ERROR_CODE))//登陆过期
                    AppSystemTools.exitLogin(mContext);
                if (toast == null)
                    toast = Toast.makeText(mContext, msg, duration);
                else
                    toast.setText(msg);

                toast.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void  showToast(Context mContext, CharSequence msg, int duration) {

        try {

            // A null msg throws here, and the catch block logs it, so no toast is shown.
            msg.toString();
            if (toast == null)
                toast = Toast.makeText(mContext, msg, duration);
            else
                toast.setText(msg);

            toast.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
