/*
 * Fragment counterpart of BaseAty. ButterKnife binds the inflated view in onCreateView, and
 * initParams runs in onActivityCreated, after the host activity exists and the views are bound.
 * The status bar and loading dialog are set up in onCreate, and ImmersionBar is reapplied whenever
 * the fragment is unhidden. Pending OkGo requests tagged with the host activity are cancelled in
 * onDestroyView, and dialogs are dismissed in onDestroy. Unlike BaseAty, it does not register with
 * EventBus or the activity stack.
 */
package www.jaioshi.com.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;

import me.jessyan.autosize.internal.CustomAdapt;

import www.jaioshi.com.R;
import www.jaioshi.com.utils.ToastTools;
import www.jaioshi.com.view.AppDialog;
import www.jaioshi.com.view.dialog.DialogMaker;

public abstract class BaseFrg extends Fragment implements CustomAdapt, DialogMaker.DialogCallBack {

    protected Dialog loadingDialog; //网络加载框
    protected Dialog dialog; //警告框
    public ImmersionBar mImmersionBar = null;
    public Context mContext;

    public Gson mGson = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGson = new Gson();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.autoStatusBarDarkModeEnable(true, 0.2f)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.app_title_color)
                .init();
        // getActivity() is non-null here because onAttach runs before onCreate.
        loadingDialog = AppDialog.gifLoadingForDialog(getActivity(), "", R.drawable.loading);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds fields against this fragment's own view, not the activity's.
        ButterKnife.bind(this, view);
        return view;
    }

    //宿主Activity创建完成后初始化参数
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so bound views exist. It runs again if the view is rebuilt and
        // onActivityCreated fires again.
        initParams();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 导入布局
     *
     * @return 布局 layout 的 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化参数（数据交互和绑定）
     */
    protected abstract void initParams();

    @Override
    public void onPause() {
        super.onPause();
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

    public void showToast(String message) {
        // Needs the fragment to be attached, because getActivity() is dereferenced directly.
        ToastTools.showToast(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    public void showToastLong(String message) {
        ToastTools.showToast(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG);
    }

    public void showError(String code, String msg) {
        // Errors use the long duration here, while BaseAty uses the short one.
        ToastTools.showError(getActivity(), code, msg, Toast.LENGTH_LONG);
    }

    public void startToAty(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void startToAty(Class<?> clazz, Intent intent) {
        intent.setClass(getActivity(), clazz);
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status bar styling when a hide/show transaction reveals this fragment
        // again.
        if (!hidden && mImmersionBar != null)
            mImmersionBar.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tag is the host activity, so this cancels every OkGo request tagged with that
        // activity, not only the ones started by this fragment.
        OkGo.getInstance().cancelTag(getActivity());
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public float getSizeInDp() {
        // Same AutoSize settings as BaseAty: scaled to a 667 dp design height.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    public Dialog showAlertDialog(String title, String text, String[] buttonLabels, boolean hasEditBox, boolean canOutSideTouchCancel, Object tag) {
        // Same reuse rule as BaseAty: a dialog that is already showing is returned as-is, and its
        // callbacks go to this fragment.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogMaker.showCommonAlertDialog(getActivity(), title, text, buttonLabels, this, hasEditBox, canOutSideTouchCancel, tag);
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
