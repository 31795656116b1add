/*
 * Base activity that sets up shared services in onCreate: it pans the window for the keyboard,
 * registers itself in BaseActivityStack, conditionally locks portrait, inflates getLayoutId(),
 * styles the status bar with ImmersionBar, builds a GIF loading dialog and registers on EventBus.
 * View binding and initParams are deferred to the first onResume through the isCreate flag.
 * onDestroy undoes the registration and dismisses dialogs. Screen scaling follows AutoSize's
 * CustomAdapt, based on a 667 dp design height.
 */
package www.jaioshi.com.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.jaioshi.com.R;
import www.jaioshi.com.bean.login.MessageEvent;
import www.jaioshi.com.utils.ToastTools;
import www.jaioshi.com.view.AppDialog;
import www.jaioshi.com.view.dialog.DialogMaker;

/**
 * @description : Activity基类
 */

public abstract class BaseAty extends AppCompatActivity implements CustomAdapt, DialogMaker.DialogCallBack {

    public Gson mGson = null;
    /**
     * True from the end of onCreate until the first onResume, so ButterKnife binding and
     * initParams run once per instance rather than on every resume.
     */
    private boolean isCreate = false;

    protected Dialog dialog;
    public Dialog loadingDialog = null;
    public ImmersionBar mImmersionBar = null;
    public Activity mActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 键盘弹出时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mGson = new Gson();
        mActivity = this;
        // Added before the isActivity check, so this activity's own class name already counts in
        // that check.
        BaseActivityStack.create().addActivity(this);
        // Portrait is forced unless isActivity() finds the excepted class name in the stack.
        if (!BaseActivityStack.isActivity()) {
            //禁止横向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must come before ButterKnife.bind in onResume, which needs the inflated views.
        setContentView(getLayoutId());
        isCreate = true;
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.autoStatusBarDarkModeEnable(true, 0.2f)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.app_title_color)
                .init();
        loadingDialog = AppDialog.gifLoadingForDialog(this, "", R.drawable.loading);
        // EventBus throws if the same subscriber is registered twice, so the check avoids a second
        // register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);  //接受订阅消息
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCreate) {
            ButterKnife.bind(this);
            isCreate = false;
            initParams();
        }
    }

    @Override
    protected void onDestroy() {
        // Remove this activity from the stack, cancel its OkGo requests tagged with this activity,
        // and close the alert and loading dialogs, all before teardown.
        BaseActivityStack.create().finishActivity(this);
        OkGo.getInstance().cancelTag(this);
        dismissDialog();
        dismissLoadingDialog();
        super.onDestroy();
        // Unregistered last, after super.onDestroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 初始化参数（数据交互和绑定）
     */
    protected abstract void initParams();

    /**
     * 导入布局
     *
     * @return 布局 layout 的 id
     */
    protected abstract int getLayoutId();


    public void startToActivity(Class<?> clazz) {
        startActivity(new Intent(BaseAty.this, clazz));
    }

    public void startToActivity(Class<?> clazz, Intent intent) {
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    /**
     * Finishes the activity passed in, which need not be this one.
     */
    public void startToAtyFinishThis(Class<?> clazz, Intent intent, Activity activity) {
        startToActivity(clazz, intent);
        activity.finish();
    }

    public void startToAtyFinishThis(Class<?> clazz, Activity activity) {
        startToActivity(clazz);
        activity.finish();
    }

    public void showToast(String message) {
        // Uses the application context so the toast is not tied to this activity's lifetime.
        ToastTools.showToast(getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    public void showToastLong(String message) {
        ToastTools.showToast(getApplicationContext(), message, Toast.LENGTH_LONG);
    }

    public void showError(String code, String msg) {
        ToastTools.showError(this, code, msg, Toast.LENGTH_SHORT);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {

    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth false, AutoSize scales layouts so that 667 dp fills the screen
        // height.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    public Dialog showAlertDialog(String title, String text, String[] buttonLabels, boolean hasEditBox, boolean canOutSideTouchCancel, Object tag) {
        // While an alert is showing, it is returned unchanged and the new arguments are ignored; a
        // new dialog is built only when none exists or the last one is hidden.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogMaker.showCommonAlertDialog(this, title, text, buttonLabels, this, hasEditBox, canOutSideTouchCancel, tag);
        }
        return dialog;
    }

    @Override
    public void onButtonClicked(Dialog alertDialog, int whichButton, Object object) {

    }

    @Override
    public void onCancelDialog(Dialog dialog, Object object) {

    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
