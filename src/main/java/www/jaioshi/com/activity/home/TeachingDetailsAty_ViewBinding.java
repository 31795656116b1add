/*
 * Attaches TeachingDetailsAty's back button, title and root container fields to views found under
 * a source view, and releases them on unbind. The one-argument constructor searches the activity's
 * window decor view. Each lookup throws, naming the field, if the id is missing or has the wrong
 * type. Back-button clicks pass through a debouncing listener to onViewClicked, which finishes the
 * activity.
 */
package www.jaioshi.com.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.jaioshi.com.R;

public class TeachingDetailsAty_ViewBinding implements Unbinder {
  private TeachingDetailsAty target;

  private View tabBackView;

  @UiThread
  public TeachingDetailsAty_ViewBinding(TeachingDetailsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachingDetailsAty_ViewBinding(final TeachingDetailsAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
    target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
    // Kept so unbind can remove the listener later.
    tabBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabTitleTv = Utils.findRequiredViewAsType(source, R.id.tab_title_Tv, "field 'tabTitleTv'", TextView.class);
    target.rootRL = Utils.findRequiredViewAsType(source, R.id.root_RL, "field 'rootRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingDetailsAty target = this.target;
    // A repeated unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds the views after unbind.
    target.tabBackIv = null;
    target.tabTitleTv = null;
    target.rootRL = null;

    tabBackView.setOnClickListener(null);
    tabBackView = null;
  }
}
