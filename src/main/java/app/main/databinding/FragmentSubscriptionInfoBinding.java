/*
 * Gives typed access to the seven views of the subscription-info layout and holds the single
 * bindable view model that feeds them. Each static inflate and bind method resolves to
 * ViewDataBinding with this layout's resource id and returns the concrete subclass that implements
 * setViewModel. Callers create the binding and then set the view model; getViewModel returns the
 * last value stored.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.ui.info.SubscriptionInfoViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentSubscriptionInfoBinding extends ViewDataBinding {
  /**
   * Set through setViewModel, which also marks it dirty; the subclass reads the localization and
   * limit-info LiveData from it when bindings run.
   */
  @Bindable
  protected SubscriptionInfoViewModel mViewModel;

  /**
   * Fixed references taken once from the mapped layout; tvLeft and tvLimit are AppCompatTextView
   * while the other text views are plain TextView, so a type change here must match the subclass's
   * casts.
   */
  public final ImageView ivLimitMeter;

  public final MaterialButton materialButton;

  public final TextView tvDesc;

  public final AppCompatTextView tvLeft;

  public final AppCompatTextView tvLimit;

  public final TextView tvLimitDivider;

  public final TextView tvTitle;

  /**
   * The arguments are positional, so reordering them swaps views of the same type without a
   * compile error; _localFieldCount tells the base class how many observables the subclass may
   * register.
   */
  protected FragmentSubscriptionInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLimitMeter, MaterialButton materialButton, TextView tvDesc,
      AppCompatTextView tvLeft, AppCompatTextView tvLimit, TextView tvLimitDivider,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLimitMeter = ivLimitMeter;
    this.materialButton = materialButton;
    this.tvDesc = tvDesc;
    this.tvLeft = tvLeft;
    this.tvLimit = tvLimit;
    this.tvLimitDivider = tvLimitDivider;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SubscriptionInfoViewModel viewModel);

  @Nullable
  public SubscriptionInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component inflate; root supplies layout parameters and attachToRoot decides whether
   * the inflated tree is added to it.
   */
  @NonNull
  public static FragmentSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriptionInfoBinding>inflateInternal(inflater, R.layout.fragment_subscription_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriptionInfoBinding>inflateInternal(inflater, R.layout.fragment_subscription_info, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_subscription_info; the cast in the
   * overload below relies on that.
   */
  @NonNull
  public static FragmentSubscriptionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSubscriptionInfoBinding)bind(component, view, R.layout.fragment_subscription_info);
  }
}
