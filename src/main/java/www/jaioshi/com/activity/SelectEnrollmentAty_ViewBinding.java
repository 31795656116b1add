/*
 * Binds SelectEnrollmentAty's single flow-layout field from its layout and nulls it in unbind. No
 * click listener is set here, because the activity attaches its tag listener itself.
 */
package www.jaioshi.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.jaioshi.com.R;
import www.jaioshi.com.view.flowlayout.TagFlowLayout;

//选择报名阶段
public class SelectEnrollmentAty_ViewBinding implements Unbinder {
  private SelectEnrollmentAty target;

  @UiThread
  public SelectEnrollmentAty_ViewBinding(SelectEnrollmentAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEnrollmentAty_ViewBinding(SelectEnrollmentAty target, View source) {
    this.target = target;

    // Throws during construction if select_TFL is missing or is not a TagFlowLayout.
    target.selectTFL = Utils.findRequiredViewAsType(source, R.id.select_TFL, "field 'selectTFL'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEnrollmentAty target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTFL = null;
  }
}
