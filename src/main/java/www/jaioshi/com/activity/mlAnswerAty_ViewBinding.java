/*
 * Links mlAnswerAty's fields to views found by resource id inside a source view. These include the
 * back icon, a RadioGroup, the countdown and score TextViews, a RecyclerView, a sliding panel, a
 * favourite MyRadioButton, the countdown LinearLayout and the banner FrameLayout. Every lookup is
 * required, so a missing id or a view of the wrong type fails during binding instead of later.
 * unbind nulls every field, removes the back icon's listener and throws if called twice.
 */
package www.jaioshi.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.jaioshi.com.R;
import www.jaioshi.com.view.MyRadioButton;
import www.jaioshi.com.view.slidepanel.SlidingUpPanelLayout;

public class mlAnswerAty_ViewBinding implements Unbinder {
  private mlAnswerAty target;

  private View tabBackView;

  @UiThread
  public mlAnswerAty_ViewBinding(mlAnswerAty target) {
    // With no source given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public mlAnswerAty_ViewBinding(final mlAnswerAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
    target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
    // The back view is kept so that unbind can remove its listener later.
    tabBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the no-argument handler in InfoDetailsAty, this one receives the clicked view. So
        // mlAnswerAty's onViewClicked must accept a View.
        target.onViewClicked(v);
      }
    });
    // Each of the following lookups also checks the view's type. For example, if recycler_view
    // were not a RecyclerView, binding would fail at that line.
    target.tabRG = Utils.findRequiredViewAsType(source, R.id.tab_RG, "field 'tabRG'", RadioGroup.class);
    target.downtimeTv = Utils.findRequiredViewAsType(source, R.id.down_time_Tv, "field 'downtimeTv'", TextView.class);
    target.correctTv = Utils.findRequiredViewAsType(source, R.id.correct_Tv, "field 'correctTv'", TextView.class);
    target.wrongTv = Utils.findRequiredViewAsType(source, R.id.wrong_Tv, "field 'wrongTv'", TextView.class);
    target.alreadyDoneTv = Utils.findRequiredViewAsType(source, R.id.already_done_Tv, "field 'alreadyDoneTv'", TextView.class);
    target.notDoneTv = Utils.findRequiredViewAsType(source, R.id.not_done_Tv, "field 'notDoneTv'", TextView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'dataRv'", RecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.favRB = Utils.findRequiredViewAsType(source, R.id.fav_RB, "field 'favRB'", MyRadioButton.class);
    target.countdownLLT = Utils.findRequiredViewAsType(source, R.id.count_down_LLT, "field 'countdownLLT'", LinearLayout.class);
    target.bannerFL = Utils.findRequiredViewAsType(source, R.id.banner_FL, "field 'bannerFL'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    mlAnswerAty target = this.target;
    // target is cleared first, so calling unbind again always hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBackIv = null;
    target.tabRG = null;
    target.downtimeTv = null;
    target.correctTv = null;
    target.wrongTv = null;
    target.alreadyDoneTv = null;
    target.notDoneTv = null;
    target.dataRv = null;
    target.mLayout = null;
    target.favRB = null;
    target.countdownLLT = null;
    target.bannerFL = null;

    // Removing the listener drops the anonymous class's reference to the activity, and then the
    // stored view is released.
    tabBackView.setOnClickListener(null);
    tabBackView = null;
  }
}
