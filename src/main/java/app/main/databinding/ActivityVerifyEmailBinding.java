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
 * Binding of activity_verify_email.xml, as data binding generates it (its views with ids and its variables).
 */
public abstract class ActivityVerifyEmailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etEmail;

  @NonNull
  public final android.widget.LinearLayout linearLayout2;

  @NonNull
  public final android.widget.LinearLayout llEvtetra;

  @NonNull
  public final android.widget.RelativeLayout rlSendEmail;

  @NonNull
  public final android.widget.RelativeLayout rlEvtetra;

  /**
   * Changed only through setViewModel in the concrete binding. It is null until that call.
   */
  @Bindable
  protected app.main.ui.user.verifyEmail.VerifyEmailViewModel mViewModel;

  /**
   * Subclasses pass the views in exactly this order. Swapping two views of the same type would
   * compile but bind the wrong view.
   */
  protected ActivityVerifyEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatEditText etEmail,
      android.widget.LinearLayout linearLayout2,
      android.widget.LinearLayout llEvtetra,
      android.widget.RelativeLayout rlSendEmail,
      android.widget.RelativeLayout rlEvtetra) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.linearLayout2 = linearLayout2;
    this.llEvtetra = llEvtetra;
    this.rlSendEmail = rlSendEmail;
    this.rlEvtetra = rlEvtetra;
  }

  /**
   * Abstract: the concrete binding stores the model and decides what, if anything, to rebind.
   */
  public abstract void setViewModel(@Nullable app.main.ui.user.verifyEmail.VerifyEmailViewModel viewModel);

  @Nullable
  public app.main.ui.user.verifyEmail.VerifyEmailViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given component. With attachToRoot false, root only supplies the layout params.
    return ViewDataBinding.<ActivityVerifyEmailBinding>inflateInternal(inflater, app.main.R.layout.activity_verify_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityVerifyEmailBinding>inflateInternal(inflater, app.main.R.layout.activity_verify_email, null, false, component);
  }

  @NonNull
  public static ActivityVerifyEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_verify_email layout for this cast to hold.
    return (ActivityVerifyEmailBinding)bind(component, view, app.main.R.layout.activity_verify_email);
  }
}
