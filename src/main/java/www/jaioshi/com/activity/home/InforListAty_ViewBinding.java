/*
 * Connects InforListAty's annotated fields and its back-button handler to views in a layout, and
 * undoes that on unbind. The one-argument constructor uses the activity's window decor view as the
 * search root. The two-argument one looks up each id and casts it to the field's type, throwing
 * with the field named if the view is missing. The back button's view is kept in tabBackView so
 * unbind can detach its listener.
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

public class InforListAty_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null marks the bindings as already released.
   */
  private InforListAty target;

  private View tabBackView;

  @UiThread
  public InforListAty_ViewBinding(InforListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InforListAty_ViewBinding(final InforListAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
    target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
    tabBackView = view;
    // The debouncing listener drops clicks that come too close together, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabTitleTv = Utils.findRequiredViewAsType(source, R.id.tab_title_Tv, "field 'tabTitleTv'", TextView.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_Rv, "field 'infoRv'", RecyclerView.class);
    target.infoSRF = Utils.findRequiredViewAsType(source, R.id.info_SRF, "field 'infoSRF'", SmartRefreshLayout.class);
    target.noMsgTv = Utils.findRequiredViewAsType(source, R.id.no_msg_tv, "field 'noMsgTv'", TextView.class);
    target.noMsgEmptyRl = Utils.findRequiredViewAsType(source, R.id.no_msg_empty_rl, "field 'noMsgEmptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InforListAty target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBackIv = null;
    target.tabTitleTv = null;
    target.infoRv = null;
    target.infoSRF = null;
    target.noMsgTv = null;
    target.noMsgEmptyRl = null;

    // Removes the click listener so the view no longer reaches the activity through it.
    tabBackView.setOnClickListener(null);
    tabBackView = null;
  }
}
