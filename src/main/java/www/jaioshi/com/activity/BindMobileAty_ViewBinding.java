/*
 * Binds BindMobileAty's back image and phone field from the layout. Taps on the back image and on
 * the login text go to the same onViewClicked, which tells them apart by view id. unbind may run
 * only once; it clears both fields and removes both click listeners.
 */
package www.jaioshi.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.jaioshi.com.R;
import www.jaioshi.com.view.ClearEditText;

public class BindMobileAty_ViewBinding implements Unbinder {
  private BindMobileAty target;

  private View view2131231133;

  /**
   * The login text has no field of its own; this reference exists only so unbind can detach its
   * listener.
   */
  private View view2131230994;

  @UiThread
  public BindMobileAty_ViewBinding(BindMobileAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileAty_ViewBinding(final BindMobileAty target, View source) {
    this.target = target;

    View view;
    // The back image is both a bound field and a click source, so it is looked up once and the
    // result is used for both.
    view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
    target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneCET = Utils.findRequiredViewAsType(source, R.id.phone_CET, "field 'phoneCET'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.login_Tv, "method 'onViewClicked'");
    view2131230994 = view;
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
    BindMobileAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBackIv = null;
    target.phoneCET = null;

    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
  }
}
