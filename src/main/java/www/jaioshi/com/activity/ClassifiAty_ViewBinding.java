/*
 * Binds ClassifiAty's expandable list from the layout and makes a tap on the left_RL area call
 * onViewClicked, which closes the activity. unbind may run only once; it clears the list field and
 * removes the tap listener.
 */
package www.jaioshi.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.jaioshi.com.R;
import www.jaioshi.com.view.KevinExpandableListView;

public class ClassifiAty_ViewBinding implements Unbinder {
  private ClassifiAty target;

  /**
   * Held only so unbind can detach the listener from left_RL, which has no field of its own.
   */
  private View view2131230978;

  @UiThread
  public ClassifiAty_ViewBinding(ClassifiAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifiAty_ViewBinding(final ClassifiAty target, View source) {
    this.target = target;

    View view;
    target.classifiELV = Utils.findRequiredViewAsType(source, R.id.classifi_ELV, "field 'classifiELV'", KevinExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.left_RL, "method 'onViewClicked'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifiAty target = this.target;
    // A second unbind fails here instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifiELV = null;

    view2131230978.setOnClickListener(null);
    view2131230978 = null;
  }
}
