/*
 * Shows a one-button alert saying the account was logged in elsewhere, but only for state 1.
 * DialogMaker builds the dialog with this object as its callback. Pressing the button calls
 * AppSystemTools.exitApp and then starts LoginAty.
 */
package www.jaioshi.com.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import www.jaioshi.com.activity.login.LoginAty;
import www.jaioshi.com.utils.AppSystemTools;

public class ShowIsLoginUtils extends Dialog implements DialogMaker.DialogCallBack {

	protected Dialog dialog;
	private Context context;

	public ShowIsLoginUtils(Context context, int login_state) {
		super(context);
		this.context = context;
		// Runs during construction, so the alert appears as soon as the object is created.
		show_Is_Login(login_state);
	}

	public void show_Is_Login(int login_state) {
		if (login_state == 1) {
			String title = "提示";
			String content = "您的账号已在其他地方登录，如非本人操作请及时更改登录密码！";
			String[] buttons = { "重新登录" };
			showAlertDialog(title, content, buttons, false, true, "");
		}
	}

	@Override
	public void onButtonClicked(Dialog dialog, int btnIndex, Object data) {
		if (btnIndex == 0) {
			AppSystemTools.exitApp();
			context.startActivity(new Intent(context, LoginAty.class));
		}
	}

	@Override
	public void onCancelDialog(Dialog dialog, Object data) {

	}

	public Dialog showAlertDialog(String title, String content,
			String[] buttons, boolean modal, boolean cancelable, Object data) {
		// Prevents stacked alerts: a new dialog is built only when none exists or the previous one
		// is no longer showing. Otherwise the existing dialog is returned.
		if (dialog == null || !dialog.isShowing()) {
			this.dialog = DialogMaker.showCommonAlertDialog(context, title,
					content, buttons, this, modal, cancelable, data);
		}
		return dialog;
	}
}
