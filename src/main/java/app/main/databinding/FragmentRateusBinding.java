/*
 * Declares the binding type for the rate-us layout. It holds final handles to the submit button,
 * comment field, images, star toggles, layouts and text views, and the bindable view model slot.
 * Static inflate and bind methods create instances for R.layout.fragment_rateus through
 * ViewDataBinding and DataBindingUtil. FragmentRateusBindingImpl extends it and supplies
 * setViewModel and the code that moves data between views and model.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.ui.rateUs.RateUsViewModel;

public abstract class FragmentRateusBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnRateSubmit;

  @NonNull
  public final AppCompatEditText etRateComment;

  @NonNull
  public final AppCompatImageView ivRateUsClose;

  @NonNull
  public final AppCompatImageView ivRateUsImage;

  @NonNull
  public final LinearLayoutCompat llRateBar;

  @NonNull
  public final LinearLayout llRateUsLayout;

  @NonNull
  public final AppCompatToggleButton tbStar1;

  @NonNull
  public final AppCompatToggleButton tbStar2;

  @NonNull
  public final AppCompatToggleButton tbStar3;

  @NonNull
  public final AppCompatToggleButton tbStar4;

  @NonNull
  public final AppCompatToggleButton tbStar5;

  @NonNull
  public final AppCompatTextView tvRateUsDecline;

  @NonNull
  public final AppCompatTextView tvRateUsInfo;

  @NonNull
  public final AppCompatTextView tvRateUsQuestion;

  @NonNull
  public final AppCompatTextView tvRateUsTitle;

  /**
   * Read by getViewModel; FragmentRateusBindingImpl assigns it in setViewModel, and it is null
   * until a model is supplied.
   */
  @Bindable
  protected RateUsViewModel mViewModel;

  /**
   * Receives views that the subclass has already resolved and cast. _localFieldCount is the number
   * of observable slots the base class tracks, and FragmentRateusBindingImpl passes 4.
   */
  protected FragmentRateusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnRateSubmit, AppCompatEditText etRateComment, AppCompatImageView ivRateUsClose,
      AppCompatImageView ivRateUsImage, LinearLayoutCompat llRateBar, LinearLayout llRateUsLayout,
      AppCompatToggleButton tbStar1, AppCompatToggleButton tbStar2, AppCompatToggleButton tbStar3,
      AppCompatToggleButton tbStar4, AppCompatToggleButton tbStar5, AppCompatTextView tvRateUsDecline,
      AppCompatTextView tvRateUsInfo, AppCompatTextView tvRateUsQuestion, AppCompatTextView tvRateUsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRateSubmit = btnRateSubmit;
    this.etRateComment = etRateComment;
    this.ivRateUsClose = ivRateUsClose;
    this.ivRateUsImage = ivRateUsImage;
    this.llRateBar = llRateBar;
    this.llRateUsLayout = llRateUsLayout;
    this.tbStar1 = tbStar1;
    this.tbStar2 = tbStar2;
    this.tbStar3 = tbStar3;
    this.tbStar4 = tbStar4;
    this.tbStar5 = tbStar5;
    this.tvRateUsDecline = tvRateUsDecline;
    this.tvRateUsInfo = tvRateUsInfo;
    this.tvRateUsQuestion = tvRateUsQuestion;
    this.tvRateUsTitle = tvRateUsTitle;
  }

  /**
   * FragmentRateusBindingImpl stores the model, marks it dirty and requests a rebind so every
   * bound view is refreshed from it.
   */
  public abstract void setViewModel(@Nullable RateUsViewModel viewModel);

  @Nullable
  public RateUsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. As with LayoutInflater, attachToRoot true adds the
   * inflated layout to root, while false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentRateusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRateusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_rateus and returns the binding created for it,
    // typed as this abstract class so callers stay independent of the implementation.
    return ViewDataBinding.<FragmentRateusBinding>inflateInternal(inflater, R.layout.fragment_rateus, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRateusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRateusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so the caller must add
    // the root view to a hierarchy itself.
    return ViewDataBinding.<FragmentRateusBinding>inflateInternal(inflater, R.layout.fragment_rateus, null, false, component);
  }

  /**
   * Attaches a binding to a view tree already inflated from fragment_rateus instead of inflating a
   * new one.
   */
  public static FragmentRateusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRateusBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind call creates the binding for the fragment_rateus layout id,
    // and the result is cast to this type.
    return (FragmentRateusBinding)bind(component, view, R.layout.fragment_rateus);
  }
}
