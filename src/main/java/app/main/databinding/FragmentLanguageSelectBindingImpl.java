package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.R;

/**
 * FragmentLanguageSelectBinding for a layout with no expressions of its own: its views are found by id.
 */
public class FragmentLanguageSelectBindingImpl extends FragmentLanguageSelectBinding {
  /**
   * Maps each view id to its bindings slot. Slot 0 is the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.etSearch, 1);
    sViewsWithIds.put(R.id.rvLanguage, 2);
    sViewsWithIds.put(R.id.tvLanguages, 3);
  }

  public FragmentLanguageSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the root plus the three ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentLanguageSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // These casts must follow the slot numbers in sViewsWithIds and the parent's parameter order.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.SearchView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 11 and 1 are the BR ids of localization and adapter. Any other id returns false, so the
    // caller knows the variable was not taken.
    if (variableId == 11) {
      setLocalization((app.main.data.model.response.Localization) variable);
      return true;
    }
    if (variableId == 1) {
      setAdapter((app.main.ui.main.LanguageRecyclerViewAdapter) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLocalization(@Nullable app.main.data.model.response.Localization localization) {
    // Only stored. executeBindings is empty, so no view reads it here.
    this.mLocalization = localization;
  }

  @Override
  public void setAdapter(@Nullable app.main.ui.main.LanguageRecyclerViewAdapter adapter) {
    this.mAdapter = adapter;
    // Applied to rvLanguage at once rather than on the next rebind. A null adapter is passed
    // through as is.
    app.main.utils.BindingAdaptersKt.setAdapter(rvLanguage, adapter);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
