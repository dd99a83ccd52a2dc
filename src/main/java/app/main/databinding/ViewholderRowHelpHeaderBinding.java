package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of viewholder_row_help_header.xml, as data binding generates it (only its root).
 */
public abstract class ViewholderRowHelpHeaderBinding extends ViewDataBinding {
  protected ViewholderRowHelpHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewholderRowHelpHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderRowHelpHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewholderRowHelpHeaderBinding>inflateInternal(inflater, app.main.R.layout.viewholder_row_help_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderRowHelpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderRowHelpHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewholderRowHelpHeaderBinding>inflateInternal(inflater, app.main.R.layout.viewholder_row_help_header, null, false, component);
  }

  @NonNull
  public static ViewholderRowHelpHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderRowHelpHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderRowHelpHeaderBinding)bind(component, view, app.main.R.layout.viewholder_row_help_header);
  }
}
