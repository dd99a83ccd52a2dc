/*
 * Base binding type for the fragment_register layout. It holds final references to eight of its
 * views and the bindable RegisterViewModel. Its static inflate and bind methods all pass
 * R.layout.fragment_register to ViewDataBinding, which builds the concrete binding. The subclass
 * supplies setViewModel and the update logic.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import app.main.ui.user.register.RegisterViewModel;

import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cvTerms;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final ShowHidePasswordEditText etPassword;

  @NonNull
  public final ShowHidePasswordEditText etRepassword;

  @NonNull
  public final AppCompatEditText etUsername;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RelativeLayout rlCreate;

  @NonNull
  public final AppCompatTextView tvOtherlogin;

  /**
   * Written only through the subclass's setViewModel, which also marks the binding dirty. Reading
   * it here is a plain field read.
   */
  @Bindable
  protected RegisterViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass tracks. The view arguments arrive
   * already cast, in this exact order.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cvTerms, AppCompatEditText etEmail, ShowHidePasswordEditText etPassword,
      ShowHidePasswordEditText etRepassword, AppCompatEditText etUsername,
      LinearLayout linearLayout2, RelativeLayout rlCreate, AppCompatTextView tvOtherlogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTerms = cvTerms;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etRepassword = etRepassword;
    this.etUsername = etUsername;
    this.linearLayout2 = linearLayout2;
    this.rlCreate = rlCreate;
    this.tvOtherlogin = tvOtherlogin;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. If attachToRoot is true, the inflated root is added to the
   * given parent.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the view is returned unattached.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  /**
   * The view must be the root of a fragment_register layout. The result is cast to this type.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
