/*
 * Binds HomeFrg's four header and pager views to its fields and sends taps on the header's
 * right-hand area to its onViewClicked. unbind undoes both, once only.
 */
package www.jaioshi.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.jaioshi.com.R;

public class HomeFrg_ViewBinding implements Unbinder {
  private HomeFrg target;

  private View tabRightRlClickView;

  @UiThread
  public HomeFrg_ViewBinding(HomeFrg target, View source) {
    this.target = target;

    View view;
    target.tabTitleTv = Utils.findRequiredViewAsType(source, R.id.tab_title_Tv, "field 'tabTitleTv'", TextView.class);
    target.menuIv = Utils.findRequiredViewAsType(source, R.id.menu_Iv, "field 'menuIv'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.info_MI, "field 'magicIndicator'", MagicIndicator.class);
    target.dataPager = Utils.findRequiredViewAsType(source, R.id.data_pager, "field 'dataPager'", ViewPager.class);
    // The right-hand area is a click source only, so the binder keeps the view itself to remove
    // the listener later; a quick double tap gets through once.
    view = Utils.findRequiredView(source, R.id.tab_right_RL, "method 'onViewClicked'");
    tabRightRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFrg target = this.target;
    // After the first unbind target is null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTitleTv = null;
    target.menuIv = null;
    target.magicIndicator = null;
    target.dataPager = null;

    tabRightRlClickView.setOnClickListener(null);
    tabRightRlClickView = null;
  }
}
