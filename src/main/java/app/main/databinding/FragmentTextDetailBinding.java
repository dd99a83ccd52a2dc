/*
 * Gives typed access to the seven views of the text-detail layout and holds two bindable
 * variables: a recognition-result view model and the main view model. Each static inflate and bind
 * method passes this layout's resource id to ViewDataBinding, which returns the concrete subclass
 * that implements both abstract setters. Both variables start null until a caller sets them after
 * creation, and the getters only return what was stored.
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
import app.main.ui.main.MainViewModel;
import app.main.ui.main.recognitionResult.RecognitionResultViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentTextDetailBinding extends ViewDataBinding {
  /**
   * Kept apart from mMainViewModel, with its own abstract setter and getter, so setting one
   * variable leaves the other untouched.
   */
  @Bindable
  protected RecognitionResultViewModel mViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * The three buttons share the type MaterialButton, so only the constructor's argument order
   * decides which view each field holds.
   */
  public final MaterialButton btnCopy;

  public final MaterialButton btnShare;

  public final MaterialButton btnSound;

  public final AppCompatImageView ivTargetFlagShadow;

  public final AppCompatImageView ivTargetLanguageFlag;

  public final AppCompatTextView tvTargetLanguage;

  public final AppCompatTextView tvTranslationTarget;

  /**
   * Parameters are positional; reordering any two of the same type, such as the buttons or the
   * image views, would compile and silently swap them.
   */
  protected FragmentTextDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCopy, MaterialButton btnShare, MaterialButton btnSound,
      AppCompatImageView ivTargetFlagShadow, AppCompatImageView ivTargetLanguageFlag,
      AppCompatTextView tvTargetLanguage, AppCompatTextView tvTranslationTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.btnSound = btnSound;
    this.ivTargetFlagShadow = ivTargetFlagShadow;
    this.ivTargetLanguageFlag = ivTargetLanguageFlag;
    this.tvTargetLanguage = tvTargetLanguage;
    this.tvTranslationTarget = tvTranslationTarget;
  }

  /**
   * Abstract so a subclass supplies how the value is stored and how the views depending on it are
   * refreshed.
   */
  public abstract void setViewModel(@Nullable RecognitionResultViewModel viewModel);

  @Nullable
  public RecognitionResultViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A null argument is allowed, and getMainViewModel then returns null as well.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * Default-component inflate; root supplies layout parameters and attachToRoot decides whether
   * the inflated tree is added to it.
   */
  @NonNull
  public static FragmentTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTextDetailBinding>inflateInternal(inflater, R.layout.fragment_text_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component object, while the others pass
   * DataBindingUtil's default component.
   */
  @NonNull
  @Deprecated
  public static FragmentTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTextDetailBinding>inflateInternal(inflater, R.layout.fragment_text_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_text_detail; the cast in the overload below relies
   * on that.
   */
  @NonNull
  public static FragmentTextDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTextDetailBinding)bind(component, view, R.layout.fragment_text_detail);
  }
}
