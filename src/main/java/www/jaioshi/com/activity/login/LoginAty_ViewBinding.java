/*
 * Assigns LoginAty's two fields and gives each of the three buttons a click listener that passes
 * the tapped view to onViewClicked, which tells them apart by id. Any of the five ids missing from
 * the layout throws at once. Unbind works only once, clearing the fields and detaching the
 * listeners.
 */
package www.jaioshi.com.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.jaioshi.com.R;

/**
 * Binds LoginAty's two fields and routes its three buttons to onViewClicked.
 */
public class LoginAty_ViewBinding implements Unbinder {
  private LoginAty target;

  /**
   * The buttons have no fields; they are kept so unbind can remove their listeners.
   */
  private View loginTvClickView;

  private View registerTvClickView;

  private View resetPwdTvClickView;

  @UiThread
  public LoginAty_ViewBinding(LoginAty target) {
    // Searches the whole window, so setContentView must have run before this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAty_ViewBinding(final LoginAty target, View source) {
    this.target = target;

    View view;
    target.usernameET = Utils.findRequiredViewAsType(source, R.id.username_ET, "field 'usernameET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.password_ET, "field 'passwordET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_Tv, "method 'onViewClicked'");
    loginTvClickView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after one it has just
    // handled, so a fast double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on unchanged, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_Tv, "method 'onViewClicked'");
    registerTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_pwd_Tv, "method 'onViewClicked'");
    resetPwdTvClickView = view;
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
    LoginAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail on the check above.
    this.target = null;

    target.usernameET = null;
    target.passwordET = null;

    // Removing each listener stops the buttons from holding listeners that reference the activity
    // after unbind.
    loginTvClickView.setOnClickListener(null);
    loginTvClickView = null;
    registerTvClickView.setOnClickListener(null);
    registerTvClickView = null;
    resetPwdTvClickView.setOnClickListener(null);
    resetPwdTvClickView = null;
  }
}
