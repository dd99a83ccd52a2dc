/*
 * Declares the row_settings_auto_talk binding: a SwitchCompat and a text view, plus two bindable
 * variables, a SettingItems.Setting item and a SettingsViewModel. The getters return the stored
 * fields, the abstract setters are left to a subclass, and the static inflate and bind overloads
 * create or attach the binding for that layout, falling back to DataBindingUtil's default
 * component.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.data.model.SettingItems;
import app.main.ui.settings.SettingsViewModel;

public abstract class RowSettingsAutoTalkBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchSettings;

  @NonNull
  public final AppCompatTextView tvSettings;

  /**
   * The setting this row shows; null until setSettingsItem is called.
   */
  @Bindable
  protected SettingItems.Setting mSettingsItem;

  /**
   * Read back by getViewModel exactly as last set, or null before any set.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * Both views arrive already resolved from the subclass's bindings array, along with the count of
   * observed local fields.
   */
  protected RowSettingsAutoTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchSettings, AppCompatTextView tvSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchSettings = switchSettings;
    this.tvSettings = tvSettings;
  }

  /**
   * Left to a subclass, which decides how the item reaches switchSettings and tvSettings.
   */
  public abstract void setSettingsItem(@Nullable SettingItems.Setting settingsItem);

  @Nullable
  public SettingItems.Setting getSettingsItem() {
    return mSettingsItem;
  }

  /**
   * Left to a subclass as well; the field above is the only storage.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RowSettingsAutoTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSettingsAutoTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates row_settings_auto_talk under root, attaching only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_settings_auto_talk, root, attachToRoot, component);
  }

  @NonNull
  public static RowSettingsAutoTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSettingsAutoTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root to a container.
    return ViewDataBinding.<RowSettingsAutoTalkBinding>inflateInternal(inflater, R.layout.row_settings_auto_talk, null, false, component);
  }

  public static RowSettingsAutoTalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSettingsAutoTalkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from row_settings_auto_talk.
    return (RowSettingsAutoTalkBinding)bind(component, view, R.layout.row_settings_auto_talk);
  }
}
