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
 * Binding of fragment_login.xml (the e-mail login screen), as data binding generates it: the views the code reads by id and
 * its viewModel variable.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the annotation promises each is non-null.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etEmail;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etPassword;

  @NonNull
  public final android.widget.RelativeLayout etLogin;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvForgotPassword;

  /**
   * Typed as WebView. The concrete binding casts slot 5 to this type.
   */
  @NonNull
  public final android.webkit.WebView tvOtherlogin;

  /**
   * Changed only through setViewModel. It is null until that call.
   */
  @Bindable
  protected app.main.ui.user.login.LoginViewModel mViewModel;

  /**
   * Subclasses pass the views in this order. etEmail and etPassword share a type, so a swap would
   * compile and bind the wrong field.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatEditText etEmail, androidx.appcompat.widget.AppCompatEditText etPassword, android.widget.RelativeLayout etLogin, androidx.appcompat.widget.AppCompatTextView tvForgotPassword, android.webkit.WebView tvOtherlogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etLogin = etLogin;
    this.tvForgotPassword = tvForgotPassword;
    this.tvOtherlogin = tvOtherlogin;
  }

  /**
   * Abstract: the concrete binding decides whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable app.main.ui.user.login.LoginViewModel viewModel);

  @Nullable
  public app.main.ui.user.login.LoginViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given component. With attachToRoot false, root only supplies the layout params.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, app.main.R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, app.main.R.layout.fragment_login, null, false, component);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_login layout for this cast to hold.
    return (FragmentLoginBinding)bind(component, view, app.main.R.layout.fragment_login);
  }
}
