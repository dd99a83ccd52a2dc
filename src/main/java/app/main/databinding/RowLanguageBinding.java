/*
 * Declares the row_language binding: three view references (a shadow image, a flag image and a
 * name text) and static factories that inflate row_language or bind an existing view to it.
 * RowLanguageBindingImpl supplies the instance logic; this type holds no variables.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;

public abstract class RowLanguageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFlagShadow;

  @NonNull
  public final AppCompatImageView ivLanguageFlag;

  @NonNull
  public final AppCompatTextView tvLanguageName;

  /**
   * Views are passed in already resolved by the subclass from its bindings array; _localFieldCount
   * is 0 there.
   */
  protected RowLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFlagShadow, AppCompatImageView ivLanguageFlag,
      AppCompatTextView tvLanguageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlagShadow = ivFlagShadow;
    this.ivLanguageFlag = ivLanguageFlag;
    this.tvLanguageName = tvLanguageName;
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, each overload uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates row_language under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_language, root, attachToRoot, component);
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the root view itself.
    return ViewDataBinding.<RowLanguageBinding>inflateInternal(inflater, R.layout.row_language, null, false, component);
  }

  public static RowLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from row_language.
    return (RowLanguageBinding)bind(component, view, R.layout.row_language);
  }
}
