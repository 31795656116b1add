/*
 * Binds HelpCenterAty's views. The constructor finds the back icon, title, toolbar container and
 * expandable list under a root view and stores each one in the activity, and it sends back-icon
 * clicks to onViewClicked. unbind clears those fields and removes the listener. Any id missing
 * from the layout makes the constructor throw, and the message names the field.
 */
package www.jaioshi.com.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.jaioshi.com.R;
import www.jaioshi.com.view.KevinExpandableListView;

public class HelpCenterAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes any later unbind call throw.
     */
    private HelpCenterAty target;

    /**
     * Holds the back icon so that unbind can remove its listener.
     */
    private View view7f08019d;

    @UiThread
    public HelpCenterAty_ViewBinding(HelpCenterAty target) {
        // Searches from the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpCenterAty_ViewBinding(final HelpCenterAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
        target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
        view7f08019d = view;
        // The listener drops the clicked view and calls the no-argument onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tabTitleTv = Utils.findRequiredViewAsType(source, R.id.tab_title_Tv, "field 'tabTitleTv'", TextView.class);
        target.tabLLT = Utils.findRequiredViewAsType(source, R.id.tab_LLT, "field 'tabLLT'", LinearLayout.class);
        // findRequiredViewAsType also checks the view's class, so the call fails if the view with
        // this id is not a KevinExpandableListView.
        target.expandLv = Utils.findRequiredViewAsType(source, R.id.expand_Lv, "field 'expandLv'", KevinExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpCenterAty target = this.target;
        // Guards against a second unbind, because target is nulled on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabBackIv = null;
        target.tabTitleTv = null;
        target.tabLLT = null;
        target.expandLv = null;

        // Removes the listener so the back icon stops referring to the activity.
        view7f08019d.setOnClickListener(null);
        view7f08019d = null;
    }
}
