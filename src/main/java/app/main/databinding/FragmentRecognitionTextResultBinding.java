/*
 * Declares the views and bindable variables of the recognition text-result layout, with static
 * inflate and bind entry points that build a binding for
 * R.layout.fragment_recognition_text_result. The overloads without a component use
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those overloads
 * call the ViewDataBinding helpers with the layout id. View references are fixed in the
 * constructor. The two view-model fields are written by the concrete subclass through its abstract
 * setters and read back by the getters, which return null until set.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.ui.main.MainViewModel;
import app.main.ui.main.recognitionResult.RecognitionResultViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Unlike the object-result binding, this one carries no adapter variable. Its bound variables are
 * the recognition result view model and the main view model.
 */
public abstract class FragmentRecognitionTextResultBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnSound;

  @NonNull
  public final ConstraintLayout clTranslationSource;

  @NonNull
  public final ConstraintLayout clTranslationTarget;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivSourceFlagShadow;

  @NonNull
  public final AppCompatImageView ivSourceLanguageFlag;

  @NonNull
  public final AppCompatImageView ivTargetFlagShadow;

  @NonNull
  public final AppCompatImageView ivTargetLanguageFlag;

  @NonNull
  public final AppCompatTextView tvSourceLanguage;

  @NonNull
  public final AppCompatTextView tvTargetLanguage;

  @NonNull
  public final AppCompatTextView tvTranslationSource;

  @NonNull
  public final AppCompatTextView tvTranslationTarget;

  @Bindable
  protected RecognitionResultViewModel mViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  protected FragmentRecognitionTextResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnCopy, MaterialButton btnShare,
      MaterialButton btnSound, ConstraintLayout clTranslationSource,
      ConstraintLayout clTranslationTarget, AppCompatImageView ivPlay,
      AppCompatImageView ivSourceFlagShadow, AppCompatImageView ivSourceLanguageFlag,
      AppCompatImageView ivTargetFlagShadow, AppCompatImageView ivTargetLanguageFlag,
      AppCompatTextView tvSourceLanguage, AppCompatTextView tvTargetLanguage,
      AppCompatTextView tvTranslationSource, AppCompatTextView tvTranslationTarget) {
    // The base class receives the local field count, which is the number of observable slots the
    // subclass may register. Every view argument is stored as given and is annotated non-null.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.btnSound = btnSound;
    this.clTranslationSource = clTranslationSource;
    this.clTranslationTarget = clTranslationTarget;
    this.ivPlay = ivPlay;
    this.ivSourceFlagShadow = ivSourceFlagShadow;
    this.ivSourceLanguageFlag = ivSourceLanguageFlag;
    this.ivTargetFlagShadow = ivTargetFlagShadow;
    this.ivTargetLanguageFlag = ivTargetLanguageFlag;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
    this.tvTranslationSource = tvTranslationSource;
    this.tvTranslationTarget = tvTranslationTarget;
  }

  /**
   * Implementations store the value in mViewModel and schedule a rebind, so callers should not
   * write the protected field directly.
   */
  public abstract void setViewModel(@Nullable RecognitionResultViewModel viewModel);

  @Nullable
  public RecognitionResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentRecognitionTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecognitionTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null. inflateInternal returns the binding typed as this class for the
    // fixed layout id.
    return ViewDataBinding.<FragmentRecognitionTextResultBinding>inflateInternal(inflater, R.layout.fragment_recognition_text_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecognitionTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecognitionTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentRecognitionTextResultBinding>inflateInternal(inflater, R.layout.fragment_recognition_text_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  @NonNull
  public static FragmentRecognitionTextResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecognitionTextResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to R.layout.fragment_recognition_text_result. A view from
    // another layout yields a binding of a different type.
    return (FragmentRecognitionTextResultBinding)bind(component, view, R.layout.fragment_recognition_text_result);
  }
}
