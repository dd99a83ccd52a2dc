/*
 * Declares the list_favourites binding's view field and Localization variable, along with the
 * static factories that inflate or attach it; ListFavouritesBindingImpl supplies the setter and
 * the binding passes.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.data.model.response.Localization;

/**
 * Binding for list_favourites: a last-used label plus three included row_language rows, and a
 * Localization variable that binds no view (the adapter sets the label's text).
 */
public abstract class ListFavouritesBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLastUsedLabel;

  /**
   * Written only by setLocalization in the subclass; getLocalization returns it unchanged.
   */
  @Bindable
  protected Localization mLocalization;

  /**
   * _localFieldCount is how many observable slots the subclass tracks; ListFavouritesBindingImpl
   * passes 0.
   */
  protected ListFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLastUsedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLastUsedLabel = tvLastUsedLabel;
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind.
   */
  public abstract void setLocalization(@Nullable Localization localization);

  @Nullable
  public Localization getLocalization() {
    return mLocalization;
  }

  @NonNull
  public static ListFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates a new binding from the list_favourites layout under root, attached only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_favourites, root, attachToRoot, component);
  }

  @NonNull
  public static ListFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned binding's root is detached and its layout params
    // come from no parent.
    return ViewDataBinding.<ListFavouritesBinding>inflateInternal(inflater, R.layout.list_favourites, null, false, component);
  }

  public static ListFavouritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from list_favourites.
    return (ListFavouritesBinding)bind(component, view, R.layout.list_favourites);
  }
}
