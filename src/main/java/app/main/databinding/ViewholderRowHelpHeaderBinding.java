package app.main.databinding;

import android.graphics.drawable.Drawable;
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

import app.main.ui.help.HelpItem;

/**
 * Binding of viewholder_row_help_header.xml: a help item's title and its expand icon; a tap on the
 * row runs onHeaderExpending.
 */
public abstract class ViewholderRowHelpHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHelpRowExpand;

  @NonNull
  public final TextView tvHelpRowTitle;

  /**
   * Bindable variables, set only through the abstract setters below. This class has no getters for
   * them.
   */
  @Bindable
  protected HelpItem mHelpItem;

  @Bindable
  protected Drawable mExpandIcon;

  /**
   * The tap listener for the row. It may be null.
   */
  @Bindable
  protected View.OnClickListener mOnHeaderExpending;

  /**
   * Subclasses pass the icon view before the title view.
   */
  protected ViewholderRowHelpHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHelpRowExpand, TextView tvHelpRowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelpRowExpand = ivHelpRowExpand;
    this.tvHelpRowTitle = tvHelpRowTitle;
  }

  /**
   * Abstract: the concrete binding decides when the item's title reaches tvHelpRowTitle.
   */
  public abstract void setHelpItem(@Nullable HelpItem helpItem);

  /**
   * The caller supplies the icon for the current expand state. Null is allowed.
   */
  public abstract void setExpandIcon(@Nullable Drawable expandIcon);

  public abstract void setOnHeaderExpending(@Nullable View.OnClickListener onHeaderExpending);

  @NonNull
  public static ViewholderRowHelpHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderRowHelpHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given component. With attachToRoot false, root only supplies the layout params.
    return ViewDataBinding.<ViewholderRowHelpHeaderBinding>inflateInternal(inflater, app.main.R.layout.viewholder_row_help_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderRowHelpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderRowHelpHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so the caller adds the returned root view itself.
    return ViewDataBinding.<ViewholderRowHelpHeaderBinding>inflateInternal(inflater, app.main.R.layout.viewholder_row_help_header, null, false, component);
  }

  @NonNull
  public static ViewholderRowHelpHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderRowHelpHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a viewholder_row_help_header layout for this cast to hold.
    return (ViewholderRowHelpHeaderBinding)bind(component, view, app.main.R.layout.viewholder_row_help_header);
  }
}
