/*
 * Binds SuggestionAty's views. The constructor stores the title, back icon, toolbar container and
 * input field in the activity's fields. It routes clicks from the back icon and the submit text to
 * onViewClicked(View). unbind clears the fields and removes both listeners. Any id missing from
 * the layout makes the constructor throw, and the message names the field or method.
 */
package www.jaioshi.com.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.jaioshi.com.R;

public class SuggestionAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call throw.
     */
    private SuggestionAty target;

    /**
     * These two fields hold the clickable views so that unbind can detach their listeners.
     */
    private View view7f08019d;
    private View view7f080196;

    @UiThread
    public SuggestionAty_ViewBinding(SuggestionAty target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestionAty_ViewBinding(final SuggestionAty target, View source) {
        this.target = target;

        View view;
        // The title is bound first here. Lookup order affects only which missing id is reported
        // first.
        target.tabTitleTv = Utils.findRequiredViewAsType(source, R.id.tab_title_Tv, "field 'tabTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
        target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
        view7f08019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLLT = Utils.findRequiredViewAsType(source, R.id.tab_LLT, "field 'tabLLT'", LinearLayout.class);
        target.inputET = Utils.findRequiredViewAsType(source, R.id.input_ET, "field 'inputET'", EditText.class);
        // The submit text has no field and is bound only for clicks, but it must still be in the
        // layout.
        view = Utils.findRequiredView(source, R.id.submit_Tv, "method 'onViewClicked'");
        view7f080196 = view;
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
        SuggestionAty target = this.target;
        // Guards against unbinding twice, because target is nulled on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabTitleTv = null;
        target.tabBackIv = null;
        target.tabLLT = null;
        target.inputET = null;

        // Removes both listeners so these views no longer refer to the activity.
        view7f08019d.setOnClickListener(null);
        view7f08019d = null;
        view7f080196.setOnClickListener(null);
        view7f080196 = null;
    }
}
