/*
 * Assigns an InfoFuYong page's refresh layout, list and empty-list views from the root view it is
 * given, and clears them in unbind. Only the two-argument constructor exists, so the fragment must
 * pass its own inflated view. A view missing from that layout throws at once, before any field is
 * used.
 */
package www.jaioshi.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.jaioshi.com.R;

/**
 * Binding for InfoFuYong: the refresh layout, its list and the empty-list views.
 */
public class InfoFuYong_ViewBinding implements Unbinder {
  private InfoFuYong target;

  @UiThread
  public InfoFuYong_ViewBinding(InfoFuYong target, View source) {
    // Kept so unbind can later clear the fields of this same fragment.
    this.target = target;

    target.informationSRF = Utils.findRequiredViewAsType(source, R.id.information_SRF, "field 'informationSRF'", SmartRefreshLayout.class);
    target.informationRv = Utils.findRequiredViewAsType(source, R.id.information_Rv, "field 'informationRv'", RecyclerView.class);
    target.noMsgTv = Utils.findRequiredViewAsType(source, R.id.no_msg_tv, "field 'noMsgTv'", TextView.class);
    target.noMsgEmptyRl = Utils.findRequiredViewAsType(source, R.id.no_msg_empty_rl, "field 'noMsgEmptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFuYong target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail on the check above.
    this.target = null;

    // A fragment can outlive its view, so these are set to null to stop it holding the old views.
    target.informationSRF = null;
    target.informationRv = null;
    target.noMsgTv = null;
    target.noMsgEmptyRl = null;
  }
}
