/*
 * Describes the views and bindable variables of the recognition object-result layout, and provides
 * the static entry points that build a binding for it. Callers get an instance through inflate,
 * which creates the view tree from R.layout.fragment_recognition_object_result, or through bind,
 * which wraps a view already inflated from that layout. Each overload without a component passes
 * DataBindingUtil's default component to an overload that takes one. View references are fixed
 * once in the constructor. The three bindable variables sit in protected fields that the concrete
 * subclass writes through its setters and the getters here read back.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.R;
import app.main.ui.main.MainViewModel;
import app.main.ui.main.recognitionResult.RecognitionResultViewModel;
import app.main.ui.main.recognitionResult.objectResult.TranslationRecyclerViewAdapter;

/**
 * The setters are abstract because the subclass must also mark its part of the layout dirty and
 * schedule a rebind. Callers should therefore set variables through them rather than writing the
 * protected fields.
 */
public abstract class FragmentRecognitionObjectResultBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvResult;

  @NonNull
  public final FrameLayout flResults;

  @NonNull
  public final ImageView ivRecognitionResultClose;

  @NonNull
  public final ImageView ivRecognitionResultCopy;

  @NonNull
  public final ImageView ivRecognitionResultShare;

  @NonNull
  public final ImageView ivRecognitionResultSpeak;

  @NonNull
  public final ConstraintLayout recognitionObjectResult;

  @NonNull
  public final RecyclerView rvRecognitionResult;

  @NonNull
  public final View seperator;

  @NonNull
  public final AppCompatTextView tvRecognitionResultBody;

  @NonNull
  public final AppCompatTextView tvRecognitionResultTitle;

  @Bindable
  protected RecognitionResultViewModel mViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected TranslationRecyclerViewAdapter mAdapter;

  protected FragmentRecognitionObjectResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvResult, FrameLayout flResults,
      ImageView ivRecognitionResultClose, ImageView ivRecognitionResultCopy,
      ImageView ivRecognitionResultShare, ImageView ivRecognitionResultSpeak,
      ConstraintLayout recognitionObjectResult, RecyclerView rvRecognitionResult, View seperator,
      AppCompatTextView tvRecognitionResultBody, AppCompatTextView tvRecognitionResultTitle) {
    // The base class receives the local field count: the number of observable slots the subclass
    // may register for change tracking. Each view argument is stored as given and is annotated
    // non-null.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvResult = cvResult;
    this.flResults = flResults;
    this.ivRecognitionResultClose = ivRecognitionResultClose;
    this.ivRecognitionResultCopy = ivRecognitionResultCopy;
    this.ivRecognitionResultShare = ivRecognitionResultShare;
    this.ivRecognitionResultSpeak = ivRecognitionResultSpeak;
    this.recognitionObjectResult = recognitionObjectResult;
    this.rvRecognitionResult = rvRecognitionResult;
    this.seperator = seperator;
    this.tvRecognitionResultBody = tvRecognitionResultBody;
    this.tvRecognitionResultTitle = tvRecognitionResultTitle;
  }

  /**
   * getViewModel returns null until an implementation of this setter stores a value in mViewModel.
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

  public abstract void setAdapter(@Nullable TranslationRecyclerViewAdapter adapter);

  @Nullable
  public TranslationRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters for the new tree.
   */
  @NonNull
  public static FragmentRecognitionObjectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecognitionObjectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding typed as this class.
    // The component argument may be null.
    return ViewDataBinding.<FragmentRecognitionObjectResultBinding>inflateInternal(inflater, R.layout.fragment_recognition_object_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecognitionObjectResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecognitionObjectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is detached. The
    // caller must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentRecognitionObjectResultBinding>inflateInternal(inflater, R.layout.fragment_recognition_object_result, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one. The view must come from this same layout,
   * because the cast below assumes the binding created for
   * R.layout.fragment_recognition_object_result.
   */
  @NonNull
  public static FragmentRecognitionObjectResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecognitionObjectResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRecognitionObjectResultBinding)bind(component, view, R.layout.fragment_recognition_object_result);
  }
}
