package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the header row: title from helpItem (BR 9), icon from expandIcon (BR 8), row click from
 * onHeaderExpending (BR 13).
 */
public class ViewholderRowHelpHeaderBindingImpl extends ViewholderRowHelpHeaderBinding {
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ViewholderRowHelpHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are mapped: index 0 is the root LinearLayout, index 1 the title and index 2 the
    // icon, matching the super call below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ViewholderRowHelpHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The views' layout tags have served their purpose once the views are mapped, so they are
    // cleared.
    this.mboundView0.setTag(null);
    this.ivHelpRowExpand.setTag(null);
    this.tvHelpRowTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 3 (0x8) is part of every mask in executeBindings, so a full invalidate rebinds the
      // title, the icon and the click listener.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // An unknown id returns false, which tells the caller that this layout has no such variable.
    if (9 == variableId) {
      setHelpItem((app.main.ui.help.HelpItem) variable);
    } else if (8 == variableId) {
      setExpandIcon((android.graphics.drawable.Drawable) variable);
    } else if (13 == variableId) {
      setOnHeaderExpending((View.OnClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setHelpItem(@Nullable app.main.ui.help.HelpItem HelpItem) {
    this.mHelpItem = HelpItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  public void setExpandIcon(@Nullable android.graphics.drawable.Drawable ExpandIcon) {
    this.mExpandIcon = ExpandIcon;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  public void setOnHeaderExpending(@Nullable View.OnClickListener OnHeaderExpending) {
    this.mOnHeaderExpending = OnHeaderExpending;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so changes arrive only through the three setters.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are read and cleared under the lock, so a setter that runs during the bind marks
      // a new rebind instead of being lost.
      mDirtyFlags = 0;
    }
    app.main.ui.help.HelpItem helpItem = mHelpItem;
    // 0x9 is helpItem (0x1) plus the full-invalidate flag (0x8). Likewise, 0xa covers the icon and
    // 0xc covers the listener.
    if ((dirtyFlags & 0x9L) != 0) {
      // A null helpItem clears the title instead of leaving the old text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHelpRowTitle, helpItem != null ? helpItem.getTitle() : null);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.ivHelpRowExpand.setImageDrawable(mExpandIcon);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.mboundView0.setOnClickListener(mOnHeaderExpending);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): helpItem
      flag 1 (0x2L): expandIcon
      flag 2 (0x4L): onHeaderExpending
      flag 3 (0x8L): null
  flag mapping end*/
}
