/*
 * Declares the binding type for the viewholder_row_help_body layout. It holds the text view and
 * the video view of a help entry, plus one bindable help item whose setter the implementation
 * supplies. Static inflate and bind overloads build or attach a binding for that layout. The
 * shorter overloads use DataBindingUtil's default component.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.ui.help.HelpItem;

public abstract class ViewholderRowHelpBodyBinding extends ViewDataBinding {
  /**
   * Both views are final and assigned once, in the constructor, from the views the implementation
   * maps.
   */
  @NonNull
  public final TextView tvHelpRowContent;

  @NonNull
  public final VideoView vvHelpVideo;

  /**
   * The getter reads this field directly; writes should go through setHelpItem so that the dirty
   * bit is set.
   */
  @Bindable
  protected HelpItem mHelpItem;

  protected ViewholderRowHelpBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHelpRowContent, VideoView vvHelpVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHelpRowContent = tvHelpRowContent;
    this.vvHelpVideo = vvHelpVideo;
  }

  public abstract void setHelpItem(@Nullable HelpItem helpItem);

  @Nullable
  public HelpItem getHelpItem() {
    return mHelpItem;
  }

  @NonNull
  public static ViewholderRowHelpBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the root is added to the parent; otherwise the parent only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderRowHelpBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewholderRowHelpBodyBinding>inflateInternal(inflater, R.layout.viewholder_row_help_body, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewholderRowHelpBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderRowHelpBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ViewholderRowHelpBodyBinding>inflateInternal(inflater, R.layout.viewholder_row_help_body, null, false, bindingComponent);
  }

  public static ViewholderRowHelpBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderRowHelpBodyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of a viewholder_row_help_body layout for the cast to hold.
    return (ViewholderRowHelpBodyBinding)bind(bindingComponent, view, R.layout.viewholder_row_help_body);
  }
}
