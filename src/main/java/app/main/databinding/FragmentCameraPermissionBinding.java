/*
 * Exposes the camera-permission layout's views that have ids (an image, a text and a submit
 * button) and two bindable variables, a Localization and a MainViewModel. Static factories either
 * inflate R.layout.fragment_camera_permission or attach to a view already inflated from it. Each
 * factory without a component argument passes the default data-binding component to the overload
 * that takes one, and that overload calls the base class. The setters are abstract, so storing a
 * variable and refreshing the views is left to a concrete subclass.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.data.model.response.Localization;
import app.main.ui.main.MainViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentCameraPermissionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCameraPermission;

  @NonNull
  public final AppCompatTextView tvCameraPermission;

  @NonNull
  public final MaterialButton tvCameraPermissionSubmit;

  /**
   * Holds the last value passed to setLocalization. The getter returns it unchanged and touches no
   * view.
   */
  @Bindable
  protected Localization mLocalization;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * A subclass calls this once it has located the views. The three view arguments become public
   * final fields, so they stay fixed for the life of the binding.
   */
  protected FragmentCameraPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCameraPermission,
      AppCompatTextView tvCameraPermission, MaterialButton tvCameraPermissionSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCameraPermission = ivCameraPermission;
    this.tvCameraPermission = tvCameraPermission;
    this.tvCameraPermissionSubmit = tvCameraPermissionSubmit;
  }

  public abstract void setLocalization(@Nullable Localization localization);

  @Nullable
  public Localization getLocalization() {
    return mLocalization;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraPermissionBinding>inflateInternal(inflater, R.layout.fragment_camera_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is unattached. Any layout
    // parameters it declares are not applied until a caller adds it to a parent.
    return ViewDataBinding.<FragmentCameraPermissionBinding>inflateInternal(inflater, R.layout.fragment_camera_permission, null, false, component);
  }

  public static FragmentCameraPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCameraPermissionBinding)bind(component, view, R.layout.fragment_camera_permission);
  }
}
