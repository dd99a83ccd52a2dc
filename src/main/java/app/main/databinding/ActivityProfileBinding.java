package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_profile.xml (the profile screen), as data binding generates it: the views the code reads by id and
 * its viewModel variable.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  /**
   * Set once at construction and never reassigned; each field holds the layout view with that id.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etEmail;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etUsername;

  @NonNull
  public final android.widget.RelativeLayout rlSave;

  @NonNull
  public final android.widget.RelativeLayout rlChangePassword;

  /**
   * The RelativeLayouts are the tappable rows; the screen sets their click handlers from outside
   * this class.
   */
  @NonNull
  public final android.widget.RelativeLayout rlQuit;

  @NonNull
  public final android.widget.RelativeLayout rlVerify;

  @NonNull
  public final android.widget.RelativeLayout rlVerifyError;

  @NonNull
  public final android.widget.RelativeLayout rlDeleteAccount;

  /**
   * Written only by setViewModel; no expression in this layout reads it.
   */
  @Bindable
  protected app.main.ui.user.profile.ProfileViewModel mViewModel;

  /**
   * The view arguments arrive in the slot order of the Impl's id map, 1 to 8.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatEditText etEmail, androidx.appcompat.widget.AppCompatEditText etUsername, android.widget.RelativeLayout rlSave, android.widget.RelativeLayout rlChangePassword, android.widget.RelativeLayout rlQuit, android.widget.RelativeLayout rlVerify, android.widget.RelativeLayout rlVerifyError, android.widget.RelativeLayout rlDeleteAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etUsername = etUsername;
    this.rlSave = rlSave;
    this.rlChangePassword = rlChangePassword;
    this.rlQuit = rlQuit;
    this.rlVerify = rlVerify;
    this.rlVerifyError = rlVerifyError;
    this.rlDeleteAccount = rlDeleteAccount;
  }

  /**
   * Setting it does not rebind, since nothing in the layout depends on it.
   */
  public abstract void setViewModel(@Nullable app.main.ui.user.profile.ProfileViewModel viewModel);

  @Nullable
  public app.main.ui.user.profile.ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, app.main.R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root's layout_* attributes are not applied until the view is added
    // somewhere.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, app.main.R.layout.activity_profile, null, false, component);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view is not the root of an activity_profile layout.
    return (ActivityProfileBinding)bind(component, view, app.main.R.layout.activity_profile);
  }
}
