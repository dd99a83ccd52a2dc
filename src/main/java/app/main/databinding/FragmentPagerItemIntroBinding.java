package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_pager_item_intro.xml (written as data binding generates it; the layout binds no expression
 * of its own, only its variables).
 */
public abstract class FragmentPagerItemIntroBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the annotation promises each is non-null.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPagerItemBody;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPagerItemTitle;

  /**
   * Bindable: title and description are set only through the abstract setters below.
   */
  @Bindable
  protected java.lang.String mTitle;

  @Bindable
  protected java.lang.String mDescription;

  /**
   * Subclasses pass body before title. Both are AppCompatTextView, so a swap would compile and
   * show each text in the other view.
   */
  protected FragmentPagerItemIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView tvPagerItemBody,
      androidx.appcompat.widget.AppCompatTextView tvPagerItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPagerItemBody = tvPagerItemBody;
    this.tvPagerItemTitle = tvPagerItemTitle;
  }

  /**
   * Abstract: the concrete binding decides how the title reaches the views. Null is allowed.
   */
  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    // Returns null until setTitle is called.
    return mTitle;
  }

  public abstract void setDescription(@Nullable java.lang.String description);

  @Nullable
  public java.lang.String getDescription() {
    // Returns null until setDescription is called.
    return mDescription;
  }

  @NonNull
  public static FragmentPagerItemIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerItemIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given component. With attachToRoot false, root only supplies the layout params.
    return ViewDataBinding.<FragmentPagerItemIntroBinding>inflateInternal(inflater, app.main.R.layout.fragment_pager_item_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPagerItemIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerItemIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentPagerItemIntroBinding>inflateInternal(inflater, app.main.R.layout.fragment_pager_item_intro, null, false, component);
  }

  @NonNull
  public static FragmentPagerItemIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerItemIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_pager_item_intro layout for this cast to hold.
    return (FragmentPagerItemIntroBinding)bind(component, view, app.main.R.layout.fragment_pager_item_intro);
  }
}
