/*
 * Connects AnswerAty's annotated fields to the views of its layout and routes taps on the back
 * image to its onViewClicked. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it, so every field is set before the activity uses it. unbind reverses
 * this by clearing the fields and detaching the click listener, and may run only once because the
 * first call drops the target reference.
 */
package www.jaioshi.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.jaioshi.com.R;
import www.jaioshi.com.view.MyRadioButton;
import www.jaioshi.com.view.slidepanel.SlidingUpPanelLayout;

public class AnswerAty_ViewBinding implements Unbinder {
  private AnswerAty target;

  /**
   * Kept so unbind can remove the click listener set on the back image.
   */
  private View view2131231133;

  @UiThread
  public AnswerAty_ViewBinding(AnswerAty target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerAty_ViewBinding(final AnswerAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists; the description text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
    target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
    view2131231133 = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has finished
    // handling the previous one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabRG = Utils.findRequiredViewAsType(source, R.id.tab_RG, "field 'tabRG'", RadioGroup.class);
    target.correctTv = Utils.findRequiredViewAsType(source, R.id.correct_Tv, "field 'correctTv'", TextView.class);
    target.wrongTv = Utils.findRequiredViewAsType(source, R.id.wrong_Tv, "field 'wrongTv'", TextView.class);
    target.alreadyDoneTv = Utils.findRequiredViewAsType(source, R.id.already_done_Tv, "field 'alreadyDoneTv'", TextView.class);
    target.notDoneTv = Utils.findRequiredViewAsType(source, R.id.not_done_Tv, "field 'notDoneTv'", TextView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'dataRv'", RecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.favRB = Utils.findRequiredViewAsType(source, R.id.fav_RB, "field 'favRB'", MyRadioButton.class);
    target.bannerFL = Utils.findRequiredViewAsType(source, R.id.banner_FL, "field 'bannerFL'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerAty target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBackIv = null;
    target.tabRG = null;
    target.correctTv = null;
    target.wrongTv = null;
    target.alreadyDoneTv = null;
    target.notDoneTv = null;
    target.dataRv = null;
    target.mLayout = null;
    target.favRB = null;
    target.bannerFL = null;

    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
