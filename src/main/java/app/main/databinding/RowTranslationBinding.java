/*
 * Declares the binding type for the row_translation layout. It exposes no views as fields, only
 * two bindable variables: the recognition-result view model and one recognized response item.
 * Static inflate and bind overloads create or attach a binding for that layout. The shorter
 * overloads supply DataBindingUtil's default component, and the deprecated ones take one directly.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.data.model.response.RecognizedResponseData;
import app.main.ui.main.recognitionResult.RecognitionResultViewModel;

public abstract class RowTranslationBinding extends ViewDataBinding {
  /**
   * Read by the getters; only the implementation's setters assign it, and they also schedule a
   * rebind.
   */
  @Bindable
  protected RecognitionResultViewModel mViewModel;

  @Bindable
  protected RecognizedResponseData mData;

  protected RowTranslationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The count reserves slots for observed fields; the implementation passes 1 for the view
    // model's selected-translation LiveData.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RecognitionResultViewModel viewModel);

  @Nullable
  public RecognitionResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData(@Nullable RecognizedResponseData data);

  @Nullable
  public RecognizedResponseData getData() {
    return mData;
  }

  @NonNull
  public static RowTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to the parent; either way the binding for
    // that root is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RowTranslationBinding>inflateInternal(inflater, R.layout.row_translation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RowTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the root's layout params are not derived from one.
    return ViewDataBinding.<RowTranslationBinding>inflateInternal(inflater, R.layout.row_translation, null, false, bindingComponent);
  }

  public static RowTranslationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowTranslationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of a row_translation layout for the cast to hold.
    return (RowTranslationBinding)bind(bindingComponent, view, R.layout.row_translation);
  }
}
