/*
 * Runs a feedback screen with a text box. While editing, the soft keyboard is hidden when the user
 * touches anywhere outside the focused EditText. dispatchTouchEvent catches each touch-down before
 * any child view sees it. isShouldHideInput decides by comparing the touch point with the field's
 * window bounds. hideSoftInput closes the keyboard.
 */
package www.jaioshi.com.activity.my;

import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.jaioshi.com.R;
import www.jaioshi.com.base.BaseAty;

public class SuggestionAty extends BaseAty {


    @BindView(R.id.tab_back_Iv)
    ImageView tabBackIv;
    @BindView(R.id.tab_title_Tv)
    TextView tabTitleTv;
    @BindView(R.id.tab_LLT)
    LinearLayout tabLLT;
    @BindView(R.id.input_ET)
    EditText inputET;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion_aty;
    }

    @Override
    protected void initParams() {
        // The title is set before the back icon and background, but these calls do not depend on
        // one another.
        tabTitleTv.setText("问题反馈");
        tabBackIv.setBackgroundResource(R.drawable.ic_back_black);
        tabLLT.setBackgroundColor(getResources().getColor(R.color.white));
    }


    @OnClick({R.id.tab_back_Iv, R.id.submit_Tv})
    public void onViewClicked(View view) {
        // Branches on the id of the clicked view, which is either the back icon or the submit
        // text.
        switch (view.getId()) {
            case R.id.tab_back_Iv:
                finish();
                break;
            case R.id.submit_Tv:
                break;
        }
    }



    /**
     * Acts only on ACTION_DOWN, so a single gesture triggers at most one hide.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        // Always passes the event on, so hiding the keyboard does not swallow the touch meant for
        // other views.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Example: an EditText at window position (40,200) that is 600 wide and 120 tall covers x from
     * 40 to 640 and y from 200 to 320. A touch at (50,400) lies below it, so the method returns
     * true and the keyboard is hidden.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons mean a touch exactly on the field's edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // When focus is null or not an EditText, the keyboard is left alone.
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A view that is not attached to a window has a null token, and then nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS the keyboard stays open if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
