/*
 * Connects LoginActivity's layout to its fields and its click handler. The constructor looks up
 * three widgets by id and stores them in the activity. It then attaches a debouncing click
 * listener to the policy, Google and guest views, and each listener forwards to onViewClicked. It
 * keeps its own references to those three views so unbind can detach the listeners and null both
 * its references and the activity's fields.
 */
package pl.weldevo.muso.loginActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.facebook.login.widget.LoginButton;

import pl.weldevo.simpleviolintuner.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewPolity;
  private View viewLoginGoogleButton;
  private View viewLoginGuestButton;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view; the fields assigned below keep each view for
    // unbind.
    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or the view has another type.
    target.loginView = Utils.findRequiredViewAsType(source, R.id.loginView, "field 'loginView'", ConstraintLayout.class);
    target.loginFacebookButton = Utils.findRequiredViewAsType(source, R.id.loginFacebookButton, "field 'loginFacebookButton'", LoginButton.class);
    target.pBar3 = Utils.findRequiredViewAsType(source, R.id.pBar3, "field 'pBar3'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.polity, "method 'onViewClicked'");
    viewPolity = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid repeated
    // taps start only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginGoogleButton, "method 'onViewClicked'");
    viewLoginGoogleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginGuestButton, "method 'onViewClicked'");
    viewLoginGuestButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginView = null;
    target.loginFacebookButton = null;
    target.pBar3 = null;

    // Removing the listeners lets the views drop the anonymous listeners that hold target.
    viewPolity.setOnClickListener(null);
    viewPolity = null;
    viewLoginGoogleButton.setOnClickListener(null);
    viewLoginGoogleButton = null;
    viewLoginGuestButton.setOnClickListener(null);
    viewLoginGuestButton = null;
  }
}
