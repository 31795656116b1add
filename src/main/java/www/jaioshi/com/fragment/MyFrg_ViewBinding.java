/*
 * Connects the views of MyFrg's inflated layout to the fragment. The constructor finds each view
 * by id in source, stores the avatar and nickname in the target's fields, and wires seven click
 * targets to the single target.onViewClicked, which must tell them apart by the view it is passed.
 * unbind undoes all of this and may run only once per binding. It also needs the constructor to
 * have finished, since it uses every stored click view without a null check.
 */
package www.jaioshi.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import www.jaioshi.com.R;

/**
 * Binding for MyFrg: the avatar (also a click target), the nickname, and six rows routed to
 * onViewClicked.
 */
public class MyFrg_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks a binding that is already
   * released.
   */
  private MyFrg target;

  /**
   * Kept so unbind can remove the listeners; only the avatar has a field on the target.
   */
  private View personSdvClickView;

  private View personMsgRlClickView;

  private View bindMobileRlClickView;

  private View helpCenterRlClickView;

  private View suggestionRlClickView;

  private View aboutRlClickView;

  private View exitLoginTvClickView;

  @UiThread
  public MyFrg_ViewBinding(final MyFrg target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, so a missing view fails at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.person_SDV, "field 'personSDV' and method 'onViewClicked'");
    target.personSDV = Utils.castView(view, R.id.person_SDV, "field 'personSDV'", SimpleDraweeView.class);
    personSdvClickView = view;
    // The listener passes the clicked view on, so onViewClicked has to switch on its id; the
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname is only stored and has no click handler, so no view is kept for unbind.
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_Tv, "field 'nicknameTv'", TextView.class);
    // The remaining rows have no field on the target; the local view is reused, and each row is
    // kept in its own field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.person_msg_RL, "method 'onViewClicked'");
    personMsgRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_mobile_RL, "method 'onViewClicked'");
    bindMobileRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center_RL, "method 'onViewClicked'");
    helpCenterRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestion_RL, "method 'onViewClicked'");
    suggestionRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_RL, "method 'onViewClicked'");
    aboutRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login_Tv, "method 'onViewClicked'");
    exitLoginTvClickView = view;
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
    MyFrg target = this.target;
    // A second call throws here, before the click view fields it would otherwise dereference as
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personSDV = null;
    target.nicknameTv = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the fragment reachable.
    personSdvClickView.setOnClickListener(null);
    personSdvClickView = null;
    personMsgRlClickView.setOnClickListener(null);
    personMsgRlClickView = null;
    bindMobileRlClickView.setOnClickListener(null);
    bindMobileRlClickView = null;
    helpCenterRlClickView.setOnClickListener(null);
    helpCenterRlClickView = null;
    suggestionRlClickView.setOnClickListener(null);
    suggestionRlClickView = null;
    aboutRlClickView.setOnClickListener(null);
    aboutRlClickView = null;
    exitLoginTvClickView.setOnClickListener(null);
    exitLoginTvClickView = null;
  }
}
