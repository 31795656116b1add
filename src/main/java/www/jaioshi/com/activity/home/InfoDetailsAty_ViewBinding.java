/*
 * Links InfoDetailsAty's annotated fields to views inside a source view using their resource ids,
 * and wires up the back icon. Each lookup is required, so a missing id or wrong type fails here,
 * during binding. unbind reverses the work: it nulls every field and removes the click listener. A
 * second unbind throws IllegalStateException.
 */
package www.jaioshi.com.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.jaioshi.com.R;

public class InfoDetailsAty_ViewBinding implements Unbinder {
  private InfoDetailsAty target;

  private View tabBackView;

  @UiThread
  public InfoDetailsAty_ViewBinding(InfoDetailsAty target) {
    // With no source given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailsAty_ViewBinding(final InfoDetailsAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
    target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
    // The back view is kept so that unbind can remove its listener later.
    tabBackView = view;
    // The debouncing listener stops a quick double tap from calling onViewClicked, and so finish,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tabTitleTv = Utils.findRequiredViewAsType(source, R.id.tab_title_Tv, "field 'tabTitleTv'", TextView.class);
    target.titileTv = Utils.findRequiredViewAsType(source, R.id.titile_Tv, "field 'titileTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_Tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_Tv, "field 'contentTv'", TextView.class);
    target.bannerFL = Utils.findRequiredViewAsType(source, R.id.banner_FL, "field 'bannerFL'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDetailsAty target = this.target;
    // target is cleared first, so calling unbind again always hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBackIv = null;
    target.tabTitleTv = null;
    target.titileTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.bannerFL = null;

    tabBackView.setOnClickListener(null);
    tabBackView = null;
  }
}
