/*
 * Implements the list_favourites binding as a composite: a root LinearLayoutCompat, a label, and
 * three RowLanguageBinding children held under root slots 2 to 4. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to all three children, so
 * the parent and its rows rebind and report as one unit. setLocalization records the value and
 * marks it dirty, but executeBindings reads no variable.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.main.R;
import app.main.data.model.response.Localization;

public class ListFavouritesBindingImpl extends ListFavouritesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 5 matches the slot count given to mapBindings; setIncludes attaches the three row_language
    // layouts inside root slot 0, at slots 2, 3 and 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"row_language", "row_language", "row_language"},
        new int[] {2, 3, 4},
        new int[] {R.layout.row_language,
          R.layout.row_language, R.layout.row_language});
    sViewsWithIds = new SparseIntArray();
    // The label is found by id and goes to slot 1, the TextView passed to the superclass.
    sViewsWithIds.put(R.id.tvLastUsedLabel, 1);
  }

  @NonNull
  private final LinearLayoutCompat mboundView0;

  @NonNull
  private final RowLanguageBinding mboundView01;

  @NonNull
  private final RowLanguageBinding mboundView02;

  @NonNull
  private final RowLanguageBinding mboundView03;

  /* flag mapping
      flag 0 (0x1L): localization
      flag 1 (0x2L): invalidate all
  flag mapping end*/
  private long mDirtyFlags = -1L;

  public ListFavouritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListFavouritesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields: nothing observable is registered, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView01 = (RowLanguageBinding) bindings[2];
    // Registers each child row as contained by this binding before the first invalidate.
    setContainedBinding(this.mboundView01);
    this.mboundView02 = (RowLanguageBinding) bindings[3];
    setContainedBinding(this.mboundView02);
    this.mboundView03 = (RowLanguageBinding) bindings[4];
    setContainedBinding(this.mboundView03);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the invalidate-all bit, then also invalidates each child, so one call refreshes the
      // whole tree.
      mDirtyFlags = 0x2L;
    }
    mboundView01.invalidateAll();
    mboundView02.invalidateAll();
    mboundView03.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this binding or any one of the three rows still has bits set.
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    if (mboundView02.hasPendingBindings()) {
      return true;
    }
    if (mboundView03.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 11 is the id the setter passes to notifyPropertyChanged; any other id returns false.
    if (11 == variableId) {
      setLocalization((Localization) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLocalization(@Nullable Localization Localization) {
    this.mLocalization = Localization;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner to each row so the rows share this binding's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
    mboundView02.setLifecycleOwner(lifecycleOwner);
    mboundView03.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing the bits under the lock makes hasPendingBindings report false once the rows have
      // run.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Child rows are executed on every pass, whatever the local dirty bits; the label is the adapter's.
    executeBindingsOn(mboundView01);
    executeBindingsOn(mboundView02);
    executeBindingsOn(mboundView03);
  }
}
