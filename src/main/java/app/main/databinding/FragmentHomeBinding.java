/*
 * Declares the home screen's views that are reachable by id. These include a camera view, a crop
 * overlay, a radio group with two radio buttons, several image controls, and text views for two
 * country selectors and a tip. There are also two bindable variables: a MainViewModel and a
 * LiveData<String> for the tip text. The constructor takes every view a subclass has located and
 * keeps each one as a public final field. Static factories load or attach R.layout.fragment_home,
 * and the overloads without a component pass the default component to the ones that take it. Both
 * setters are abstract, so the implementing subclass decides how variable changes reach the views.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.main.R;
import app.main.ui.main.MainViewModel;
import app.main.view.CameraCropView;

import com.otaliastudios.cameraview.CameraView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomBanner;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomPanel;

  @NonNull
  public final FrameLayout clModes;

  @NonNull
  public final CameraView cvMain;

  @NonNull
  public final AppCompatImageView ivMainArrow;

  @NonNull
  public final ImageView ivMainBackground;

  @NonNull
  public final ImageView ivMainCapturePhoto;

  @NonNull
  public final ImageView ivMainChangeCamera;

  @NonNull
  public final ImageView ivMainCountryLeft;

  @NonNull
  public final ImageView ivMainCountryRight;

  @NonNull
  public final ImageView ivMainFlash;

  @NonNull
  public final ImageView ivMainLanguage;

  /**
   * Declared as CameraCropView rather than ImageView, so code using this field can call that
   * class's own methods.
   */
  @NonNull
  public final CameraCropView ivMainRectangle;

  @NonNull
  public final ImageView ivMainSelectFromGallery;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ConstraintLayout mainCountryLeft;

  @NonNull
  public final ConstraintLayout mainCountryRight;

  @NonNull
  public final RadioButton rbMainItemObjectRecognize;

  @NonNull
  public final RadioButton rbMainItemTextRecognize;

  @NonNull
  public final RadioGroup rgMain;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvMainCountryLeft;

  @NonNull
  public final TextView tvMainCountryRight;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Holds the LiveData object itself rather than a string. getTipText returns it so callers can
   * observe it or read its current value.
   */
  @Bindable
  protected LiveData<String> mTipText;

  /**
   * The parameter order must match the order in which the subclass passes its located views.
   * Arguments of the same type, such as the many ImageViews, would be swapped silently if the
   * order changed.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomBanner, View bottomPanel, FrameLayout clModes, CameraView cvMain,
      AppCompatImageView ivMainArrow, ImageView ivMainBackground, ImageView ivMainCapturePhoto,
      ImageView ivMainChangeCamera, ImageView ivMainCountryLeft, ImageView ivMainCountryRight,
      ImageView ivMainFlash, ImageView ivMainLanguage, CameraCropView ivMainRectangle,
      ImageView ivMainSelectFromGallery, ImageView ivSettings, ConstraintLayout mainCountryLeft,
      ConstraintLayout mainCountryRight, RadioButton rbMainItemObjectRecognize,
      RadioButton rbMainItemTextRecognize, RadioGroup rgMain, TextView tip,
      TextView tvMainCountryLeft, TextView tvMainCountryRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBanner = bottomBanner;
    this.bottomPanel = bottomPanel;
    this.clModes = clModes;
    this.cvMain = cvMain;
    this.ivMainArrow = ivMainArrow;
    this.ivMainBackground = ivMainBackground;
    this.ivMainCapturePhoto = ivMainCapturePhoto;
    this.ivMainChangeCamera = ivMainChangeCamera;
    this.ivMainCountryLeft = ivMainCountryLeft;
    this.ivMainCountryRight = ivMainCountryRight;
    this.ivMainFlash = ivMainFlash;
    this.ivMainLanguage = ivMainLanguage;
    this.ivMainRectangle = ivMainRectangle;
    this.ivMainSelectFromGallery = ivMainSelectFromGallery;
    this.ivSettings = ivSettings;
    this.mainCountryLeft = mainCountryLeft;
    this.mainCountryRight = mainCountryRight;
    this.rbMainItemObjectRecognize = rbMainItemObjectRecognize;
    this.rbMainItemTextRecognize = rbMainItemTextRecognize;
    this.rgMain = rgMain;
    this.tip = tip;
    this.tvMainCountryLeft = tvMainCountryLeft;
    this.tvMainCountryRight = tvMainCountryRight;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTipText(@Nullable LiveData<String> tipText);

  @Nullable
  public LiveData<String> getTipText() {
    return mTipText;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's root and attach flag through. With attachToRoot false and a non-null
    // root, the view's layout parameters are still taken from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from R.layout.fragment_home and returns its binding as
    // this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
