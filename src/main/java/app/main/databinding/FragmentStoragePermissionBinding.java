/*
 * Gives typed access to the views of the storage-permission layout and holds the two bindable
 * variables that layout renders. Every static factory either inflates that layout or binds a view
 * already inflated from it. Each one hands the work to ViewDataBinding with this layout's resource
 * id, which returns the concrete subclass that implements the abstract setters. Callers set the
 * localization and view model after creation, and the getters return whatever was last stored.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.data.model.response.Localization;
import app.main.ui.main.MainViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentStoragePermissionBinding extends ViewDataBinding {
  /**
   * Stored by the subclass's setLocalization, which also schedules a rebind; writing this field
   * alone schedules nothing.
   */
  @Bindable
  protected Localization mLocalization;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The view fields are final and filled once by the constructor, so they stay fixed for the
   * binding's lifetime.
   */
  public final ImageView ivStoragePermission;

  public final TextView tvStoragePermission;

  public final MaterialButton tvStoragePermissionSubmit;

  protected FragmentStoragePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStoragePermission, TextView tvStoragePermission, MaterialButton tvStoragePermissionSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStoragePermission = ivStoragePermission;
    this.tvStoragePermission = tvStoragePermission;
    this.tvStoragePermissionSubmit = tvStoragePermissionSubmit;
  }

  /**
   * Abstract so the concrete binding can both store the value and record that the views depending
   * on it need refreshing.
   */
  public abstract void setLocalization(@Nullable Localization Localization);

  @Nullable
  public Localization getLocalization() {
    return mLocalization;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; as with LayoutInflater, root supplies layout parameters
   * and attachToRoot decides whether the new tree is added to it.
   */
  @NonNull
  public static FragmentStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoragePermissionBinding>inflateInternal(inflater, R.layout.fragment_storage_permission, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentStoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStoragePermissionBinding>inflateInternal(inflater, R.layout.fragment_storage_permission, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_storage_permission; the cast in the
   * overload below relies on that.
   */
  @NonNull
  public static FragmentStoragePermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoragePermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentStoragePermissionBinding)bind(component, view, R.layout.fragment_storage_permission);
  }
}
