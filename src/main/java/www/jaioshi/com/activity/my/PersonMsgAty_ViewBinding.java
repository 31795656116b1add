/*
 * Binds PersonMsgAty's views. The constructor stores the back icon, title, avatar and two text
 * views in the activity's fields. It routes clicks from the back icon, the avatar row and the
 * nickname row to the single onViewClicked(View). unbind clears the fields and removes all three
 * listeners. Any id missing from the layout makes the constructor throw, and the message names the
 * field or method.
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

import com.facebook.drawee.view.SimpleDraweeView;

import www.jaioshi.com.R;

public class PersonMsgAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    private PersonMsgAty target;

    /**
     * These three fields hold the clickable views so that unbind can remove their listeners.
     */
    private View view7f08019d;
    private View view7f08011c;
    private View view7f08012c;

    @UiThread
    public PersonMsgAty_ViewBinding(PersonMsgAty target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonMsgAty_ViewBinding(final PersonMsgAty target, View source) {
        this.target = target;

        View view;
        // The back icon is both a field and a click source, so the view is fetched once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.tab_back_Iv, "field 'tabBackIv' and method 'onViewClicked'");
        target.tabBackIv = Utils.castView(view, R.id.tab_back_Iv, "field 'tabBackIv'", ImageView.class);
        view7f08019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, so the handler can branch on its id.
                target.onViewClicked(p0);
            }
        });
        target.tabTitleTv = Utils.findRequiredViewAsType(source, R.id.tab_title_Tv, "field 'tabTitleTv'", TextView.class);
        target.personSDV = Utils.findRequiredViewAsType(source, R.id.person_SDV, "field 'personSDV'", SimpleDraweeView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_Tv, "field 'phoneTv'", TextView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_Tv, "field 'nicknameTv'", TextView.class);
        // The avatar row has no field in the activity; it is looked up only to attach a listener,
        // yet it is still required to be in the layout.
        view = Utils.findRequiredView(source, R.id.modify_head_RL, "method 'onViewClicked'");
        view7f08011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The nickname row is bound for clicks only, like the avatar row, and routes to the same
        // handler.
        view = Utils.findRequiredView(source, R.id.nick_RL, "method 'onViewClicked'");
        view7f08012c = view;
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
        PersonMsgAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabBackIv = null;
        target.tabTitleTv = null;
        target.personSDV = null;
        target.phoneTv = null;
        target.nicknameTv = null;

        // Each kept view has its listener removed, so none of them keeps the activity reachable.
        view7f08019d.setOnClickListener(null);
        view7f08019d = null;
        view7f08011c.setOnClickListener(null);
        view7f08011c = null;
        view7f08012c.setOnClickListener(null);
        view7f08012c = null;
    }
}
