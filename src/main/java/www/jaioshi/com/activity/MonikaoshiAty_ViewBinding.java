/*
 * Connects MonikaoshiAty's bound view fields and click handlers to views in its layout, and undoes
 * that in unbind. The constructor looks up each id in the source view, casts it to the field's
 * type and stores it. The back arrow and iv_bt also get click listeners that call the activity's
 * two onViewClicked overloads. Those two views are kept in fields so that unbind can detach their
 * listeners; unbind then nulls every field, and a second unbind throws.
 */
package www.jaioshi.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.jaioshi.com.R;

/** 模拟考试页面*/
public class MonikaoshiAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind relies on this.
   */
  private MonikaoshiAty target;

  private View view2131231133;

  private View view2131230973;

  @UiThread
  public MonikaoshiAty_ViewBinding(MonikaoshiAty target) {
    // Uses the window's decor view as the root, so each id must be present somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonikaoshiAty_ViewBinding(final MonikaoshiAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
    target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
    view2131231133 = view;
    // The debouncing listener ignores repeat clicks in quick succession. It then calls the
    // overload that takes the view, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bt, "field 'iv_bt' and method 'onViewClicked'");
    target.iv_bt = Utils.castView(view, R.id.iv_bt, "field 'iv_bt'", Button.class);
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, so tapping iv_bt opens the confirm dialog.
        target.onViewClicked();
      }
    });
    // Views without click handlers are looked up and cast in one step; a view of the wrong type
    // makes construction throw.
    target.down_time_Tv = Utils.findRequiredViewAsType(source, R.id.down_time_Tv, "field 'down_time_Tv'", TextView.class);
    target.count_down_LLT = Utils.findRequiredViewAsType(source, R.id.count_down_LLT, "field 'count_down_LLT'", RelativeLayout.class);
    target.l_RadioGroup = Utils.findRequiredViewAsType(source, R.id.l_RadioGroup, "field 'l_RadioGroup'", RadioGroup.class);
    target.ll_r1 = Utils.findRequiredViewAsType(source, R.id.ll_r1, "field 'll_r1'", CheckBox.class);
    target.ll_r2 = Utils.findRequiredViewAsType(source, R.id.ll_r2, "field 'll_r2'", CheckBox.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.zhanji = Utils.findRequiredViewAsType(source, R.id.zhanji, "field 'zhanji'", TextView.class);
    target.examTime = Utils.findRequiredViewAsType(source, R.id.exam_time, "field 'examTime'", TextView.class);
    target.examName = Utils.findRequiredViewAsType(source, R.id.exam_name, "field 'examName'", TextView.class);
    target.examQuestion = Utils.findRequiredViewAsType(source, R.id.exam_question, "field 'examQuestion'", TextView.class);
    target.examContent = Utils.findRequiredViewAsType(source, R.id.exam_content, "field 'examContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonikaoshiAty target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBackIv = null;
    target.iv_bt = null;
    target.down_time_Tv = null;
    target.count_down_LLT = null;
    target.l_RadioGroup = null;
    target.ll_r1 = null;
    target.ll_r2 = null;
    target.userName = null;
    target.zhanji = null;
    target.examTime = null;
    target.examName = null;
    target.examQuestion = null;
    target.examContent = null;

    // Removing the listeners drops the views' references to the activity held in those listeners.
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
  }
}
