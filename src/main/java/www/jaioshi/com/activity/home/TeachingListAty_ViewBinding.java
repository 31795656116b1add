/*
 * Binds TeachingListAty's annotated view fields to the views in its layout and sends clicks on the
 * back image to onViewClicked, then undoes both in unbind. The one-argument constructor searches
 * the activity's decor view, and unbind clears every field and the back view's listener and can
 * run once.
 */
package www.jaioshi.com.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.jaioshi.com.R;

public class TeachingListAty_ViewBinding implements Unbinder {
  private TeachingListAty target;

  private View tabBackView;

  @UiThread
  public TeachingListAty_ViewBinding(TeachingListAty target) {
    // The whole window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachingListAty_ViewBinding(final TeachingListAty target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when source has no view with this id.
    view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
    target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
    tabBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked,
    // and finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabTitleTv = Utils.findRequiredViewAsType(source, R.id.tab_title_Tv, "field 'tabTitleTv'", TextView.class);
    target.teachingSRF = Utils.findRequiredViewAsType(source, R.id.teaching_SRF, "field 'teachingSRF'", SmartRefreshLayout.class);
    target.noMsgTv = Utils.findRequiredViewAsType(source, R.id.no_msg_tv, "field 'noMsgTv'", TextView.class);
    target.noMsgEmptyRl = Utils.findRequiredViewAsType(source, R.id.no_msg_empty_rl, "field 'noMsgEmptyRl'", RelativeLayout.class);
    target.teachingRv = Utils.findRequiredViewAsType(source, R.id.teaching_Rv, "field 'teachingRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingListAty target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBackIv = null;
    target.tabTitleTv = null;
    target.teachingSRF = null;
    target.noMsgTv = null;
    target.noMsgEmptyRl = null;
    target.teachingRv = null;

    // The listener is removed through the kept tabBackView because target.tabBackIv is already
    // null by this point.
    tabBackView.setOnClickListener(null);
    tabBackView = null;
  }
}
