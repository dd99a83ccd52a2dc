/*
 * Implements the row_language binding by mapping the root LinearLayoutCompat and three
 * id-looked-up views into slots 0 to 3. It has no variables and observes nothing; its single dirty
 * bit only tracks whether a pass is pending, and executeBindings clears that bit without touching
 * any view.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.R;

public class RowLanguageBindingImpl extends RowLanguageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The id lookups fill slots 1 to 3 in the order the superclass constructor expects: shadow,
    // flag, name.
    sViewsWithIds.put(R.id.ivFlagShadow, 1);
    sViewsWithIds.put(R.id.ivLanguageFlag, 2);
    sViewsWithIds.put(R.id.tvLanguageName, 3);
  }

  @NonNull
  private final LinearLayoutCompat mboundView0;

  /* flag mapping
      flag 0 (0x1L): invalidate all
  flag mapping end*/
  private long mDirtyFlags = -1L;

  public RowLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size, slots 0 to 3, with slot 0 the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RowLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields, so onFieldChange never sees a registration and returns false.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3]);
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag; setting it makes hasPendingBindings true until the next pass.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass only resets the flag; the row's views keep whatever content other code gives
      // them.
      mDirtyFlags = 0;
    }
  }
}
