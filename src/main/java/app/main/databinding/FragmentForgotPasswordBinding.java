/*
 * Declares the forgot-password layout's views that code can reach by id (an email field, a linear
 * layout, a relative layout and a text view) and one bindable ForgotPasswordViewModel. Static
 * inflate and bind methods load or attach R.layout.fragment_forgot_password. The overloads without
 * a component argument substitute the default component and delegate. Storing the view model and
 * refreshing the screen are left to the implementation of the abstract setter.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.ui.user.forgotpassword.ForgotPasswordViewModel;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final AppCompatTextView tvOtherlogin;

  /**
   * getViewModel returns this exactly as last stored. It is null until setViewModel or setVariable
   * assigns it.
   */
  @Bindable
  protected ForgotPasswordViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The four views are fixed
   * here for the binding's lifetime.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etEmail, LinearLayout linearLayout2,
      RelativeLayout rlSend, AppCompatTextView tvOtherlogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.linearLayout2 = linearLayout2;
    this.rlSend = rlSend;
    this.tvOtherlogin = tvOtherlogin;
  }

  public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

  @Nullable
  public ForgotPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's root and attachToRoot are passed through unchanged. With attachToRoot true, the
    // inflated view is added to root as part of inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
