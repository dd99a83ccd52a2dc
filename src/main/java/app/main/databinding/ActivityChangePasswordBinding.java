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
 * Binding of activity_change_password.xml (the change-password screen), as data binding generates it: the views the code reads by id and
 * its viewModel variable.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  /**
   * Set once at construction and never reassigned; each field holds the layout view with that id.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etOldPassword;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etNewPassword;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etReNewPassword;

  @NonNull
  public final android.widget.RelativeLayout rlSave;

  /**
   * Written only by setViewModel; no expression in this layout reads it.
   */
  @Bindable
  protected app.main.ui.user.changePassword.ChangePasswordViewModel mViewModel;

  /**
   * The view arguments arrive in the slot order of the Impl's id map, 1 to 4.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatEditText etOldPassword, androidx.appcompat.widget.AppCompatEditText etNewPassword, androidx.appcompat.widget.AppCompatEditText etReNewPassword, android.widget.RelativeLayout rlSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOldPassword = etOldPassword;
    this.etNewPassword = etNewPassword;
    this.etReNewPassword = etReNewPassword;
    this.rlSave = rlSave;
  }

  /**
   * Setting it does not rebind, since nothing in the layout depends on it.
   */
  public abstract void setViewModel(@Nullable app.main.ui.user.changePassword.ChangePasswordViewModel viewModel);

  @Nullable
  public app.main.ui.user.changePassword.ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, app.main.R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root's layout_* attributes are not applied until the view is added
    // somewhere.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, app.main.R.layout.activity_change_password, null, false, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view is not the root of an activity_change_password layout.
    return (ActivityChangePasswordBinding)bind(component, view, app.main.R.layout.activity_change_password);
  }
}
