/*
 * Shows a screen for entering a mobile number, with a back image that closes it and a login text
 * that opens SelectEnrollmentAty. Touch dispatch is intercepted so that a press landing outside
 * the focused text field hides the soft keyboard, and the event is then passed on as usual.
 */
package www.jaioshi.com.activity;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseAty;
import www.jaioshi.com.view.ClearEditText;

public class BindMobileAty extends BaseAty {
    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    @BindView(R.id.phone_CET)
    ClearEditText phoneCET;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile_aty;
    }

    @Override
    protected void initParams() {
        tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press-down triggers the check, so one gesture hides the keyboard at most once;
        // the event is always forwarded, so views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch with the focused EditText's rectangle in window coordinates. Example: a
     * field at left 40 and top 200, 600 wide and 100 high, spans x 40–640 and y 200–300; a touch
     * at (100, 250) returns false and one at (100, 350) returns true. Points on an edge count as
     * outside, and a null or non-EditText focus returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);

        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A view that is not attached has no window token, and then nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick({R.id.tab_back_Iv, R.id.login_Tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_back_Iv:
                finish();
                break;
            case R.id.login_Tv:
                startToActivity(SelectEnrollmentAty.class);
                break;
        }
    }

}
