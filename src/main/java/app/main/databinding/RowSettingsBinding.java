/*
 * Declares the binding type for the row_settings layout. It holds the label view and two bindable
 * variables, the settings item and the view model, and leaves their setters to the implementation.
 * Static inflate and bind methods create a binding for that layout or attach one to an existing
 * view. The shorter overloads pass DataBindingUtil's default component, and the deprecated ones
 * take a component directly.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.data.model.SettingItems;
import app.main.ui.settings.SettingsViewModel;

public abstract class RowSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvSettings;

  /**
   * Kept here so the getters work; it is written only through the setters, which also mark the
   * binding dirty.
   */
  @Bindable
  protected SettingItems.Setting mSettingsItem;

  @Bindable
  protected SettingsViewModel mViewModel;

  protected RowSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvSettings) {
    // _localFieldCount sizes the table of observed fields; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSettings = tvSettings;
  }

  public abstract void setSettingsItem(@Nullable SettingItems.Setting settingsItem);

  @Nullable
  public SettingItems.Setting getSettingsItem() {
    return mSettingsItem;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RowSettingsBinding>inflateInternal(inflater, R.layout.row_settings, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<RowSettingsBinding>inflateInternal(inflater, R.layout.row_settings, null, false, bindingComponent);
  }

  public static RowSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view passed here must be the root of a row_settings layout for the cast to hold.
    return (RowSettingsBinding)bind(bindingComponent, view, R.layout.row_settings);
  }
}
