/*
 * Fills MyAnswerAty's view fields from its layout and clears them again in unbind. Only the back
 * arrow gets a click listener, which forwards to the activity's onViewClicked(View). The other ten
 * views are looked up by id and cast to their field types, and a missing id or wrong type throws
 * during construction. The back view is kept in a field so that unbind can detach its listener.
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

//我的作答记录
public class MyAnswerAty_ViewBinding implements Unbinder {
  private MyAnswerAty target;

  private View view2131231133;

  @UiThread
  public MyAnswerAty_ViewBinding(MyAnswerAty target) {
    // The decor view is the search root, so the ids may sit anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAnswerAty_ViewBinding(final MyAnswerAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
    target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Repeat taps in quick succession are dropped by the debouncing listener before they reach
        // the activity.
        target.onViewClicked(p0);
      }
    });
    // From here on, each view is bound by id and type only; none gets a listener from this class.
    target.tabRG = Utils.findRequiredViewAsType(source, R.id.tab_RG, "field 'tabRG'", RadioGroup.class);
    target.correctTv = Utils.findRequiredViewAsType(source, R.id.correct_Tv, "field 'correctTv'", TextView.class);
    target.wrongTv = Utils.findRequiredViewAsType(source, R.id.wrong_Tv, "field 'wrongTv'", TextView.class);
    target.alreadyDoneTv = Utils.findRequiredViewAsType(source, R.id.already_done_Tv, "field 'alreadyDoneTv'", TextView.class);
    target.notDoneTv = Utils.findRequiredViewAsType(source, R.id.not_done_Tv, "field 'notDoneTv'", TextView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", LinearLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'dataRv'", RecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.favRB = Utils.findRequiredViewAsType(source, R.id.fav_RB, "field 'favRB'", MyRadioButton.class);
    target.bannerFL = Utils.findRequiredViewAsType(source, R.id.banner_FL, "field 'bannerFL'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnswerAty target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBackIv = null;
    target.tabRG = null;
    target.correctTv = null;
    target.wrongTv = null;
    target.alreadyDoneTv = null;
    target.notDoneTv = null;
    target.dragView = null;
    target.dataRv = null;
    target.mLayout = null;
    target.favRB = null;
    target.bannerFL = null;

    // Detaching the listener drops the back view's reference to the activity.
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
