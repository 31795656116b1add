/*
 * Binds AboutAty's views. The constructor looks up each view under a root view and stores it in
 * the activity's fields, and it sends back-icon clicks to onViewClicked; unbind undoes both steps.
 * If the layout lacks one of the ids, Utils.findRequiredView throws, and the message names the
 * field, so the layout and the activity's fields must match.
 */
package www.jaioshi.com.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.jaioshi.com.R;

public class AboutAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws instead of clearing the fields twice.
     */
    private AboutAty target;

    /**
     * Holds the back icon so that unbind can remove its click listener.
     */
    private View view7f08019d;

    @UiThread
    public AboutAty_ViewBinding(AboutAty target) {
        // Looks up views under the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutAty_ViewBinding(final AboutAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
        target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
        view7f08019d = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a fast double tap does not reach onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabTitleTv = Utils.findRequiredViewAsType(source, R.id.tab_title_Tv, "field 'tabTitleTv'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_Tv, "field 'versionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabBackIv = null;
        target.tabTitleTv = null;
        target.versionTv = null;

        // Removes the listener so the view no longer holds a reference to the activity through the
        // anonymous class.
        view7f08019d.setOnClickListener(null);
        view7f08019d = null;
    }
}
