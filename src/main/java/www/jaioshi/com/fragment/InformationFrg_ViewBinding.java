/*
 * Assigns the title, the title strip and the pager from the root view InformationFrg supplies, and
 * sets them back to null in unbind. InformationFrg declares none of these fields itself, so this
 * binding fills fields it inherits. A missing id throws at once.
 */
package www.jaioshi.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.jaioshi.com.R;

/**
 * Binding for InformationFrg: the title, the title strip and the pager.
 */
public class InformationFrg_ViewBinding implements Unbinder {
  private InformationFrg target;

  @UiThread
  public InformationFrg_ViewBinding(InformationFrg target, View source) {
    this.target = target;

    target.tabTitleTv = Utils.findRequiredViewAsType(source, R.id.tab_title_Tv, "field 'tabTitleTv'", TextView.class);
    // The layout must use the id info_MI for the strip, whatever the field is called.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.info_MI, "field 'magicIndicator'", MagicIndicator.class);
    target.dataPager = Utils.findRequiredViewAsType(source, R.id.data_pager, "field 'dataPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail on the check above.
    this.target = null;

    // Cleared so the fragment does not keep its old views after its view is destroyed.
    target.tabTitleTv = null;
    target.magicIndicator = null;
    target.dataPager = null;
  }
}
