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
 * Binding of fragment_login_base.xml (the sign-in choice screen), as data binding generates it: the views the code reads by id and
 * its viewModel variable.
 */
public abstract class FragmentLoginBaseBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the annotation promises each is non-null.
   */
  @NonNull
  public final android.widget.RelativeLayout rlGoogle;

  @NonNull
  public final android.widget.RelativeLayout rlFacebook;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLogin;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRegister;

  /**
   * Changed only through setViewModel. It is null until that call.
   */
  @Bindable
  protected app.main.ui.user.loginbase.LoginBaseViewModel mViewModel;

  /**
   * Subclasses pass the views in this order. rlGoogle and rlFacebook share a type, so a swap would
   * compile and bind the wrong row.
   */
  protected FragmentLoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlGoogle, android.widget.RelativeLayout rlFacebook, androidx.appcompat.widget.AppCompatTextView tvLogin, androidx.appcompat.widget.AppCompatTextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlGoogle = rlGoogle;
    this.rlFacebook = rlFacebook;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  /**
   * Abstract: the concrete binding decides whether setting the model triggers any rebind.
   */
  public abstract void setViewModel(@Nullable app.main.ui.user.loginbase.LoginBaseViewModel viewModel);

  @Nullable
  public app.main.ui.user.loginbase.LoginBaseViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given component. With attachToRoot false, root only supplies the layout params.
    return ViewDataBinding.<FragmentLoginBaseBinding>inflateInternal(inflater, app.main.R.layout.fragment_login_base, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentLoginBaseBinding>inflateInternal(inflater, app.main.R.layout.fragment_login_base, null, false, component);
  }

  @NonNull
  public static FragmentLoginBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_login_base layout for this cast to hold.
    return (FragmentLoginBaseBinding)bind(component, view, app.main.R.layout.fragment_login_base);
  }
}
