/*
 * Forwards a click on one answer item back to AnswerAty. The activity creates a listener for each
 * item, and it keeps that item's ArticleBean, its five MyRadioButton options, a RelativeLayout, a
 * LinearLayout and a TextView. On each click it passes all of these, plus the clicked view, to
 * onBindItmViewClick, so the handler knows which item and which view were involved.
 */
package www.jaioshi.com.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import www.jaioshi.com.bean.single.ArticleBean;
import www.jaioshi.com.view.MyRadioButton;

final class AnswerAtyOnClickListener implements View.OnClickListener {
    private final AnswerAty aty;
    private final ArticleBean bean;
    private final MyRadioButton radioButton1;
    private final MyRadioButton radioButton2;
    private final MyRadioButton radioButton3;
    private final MyRadioButton radioButton4;
    private final MyRadioButton radioButton5;
    private final RelativeLayout rlLayout;
    private final LinearLayout llLayout;
    private final TextView textView;

    /**
     * Only stores the references. The item's views are never looked up again, so they must be the
     * ones bound for this bean.
     */
    AnswerAtyOnClickListener(AnswerAty aty, ArticleBean bean, MyRadioButton radioButton1, MyRadioButton radioButton2, MyRadioButton radioButton3, MyRadioButton radioButton4, MyRadioButton radioButton5, RelativeLayout rlLayout, LinearLayout llLayout, TextView textView) {
        this.aty = aty;
        this.bean = bean;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.rlLayout = rlLayout;
        this.llLayout = llLayout;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view goes last. Because of this, one handler can serve every view that
        // shares this listener.
        aty.onBindItmViewClick(bean, radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, rlLayout, llLayout, textView, v);
    }
}
