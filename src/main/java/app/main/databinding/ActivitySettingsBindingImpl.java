package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ActivitySettingsBinding for a layout with no expressions of its own: its views are found by id.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is always the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(app.main.R.id.settingsBanner, 1);
    sViewsWithIds.put(app.main.R.id.tvBannerTitle, 2);
    sViewsWithIds.put(app.main.R.id.tvBannerDescription, 3);
    sViewsWithIds.put(app.main.R.id.rvSettings, 4);
  }

  public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root plus the four ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are watched, hence 0. The slot numbers cast here must match the
    // sViewsWithIds entries, or the casts fail.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // The root's own tag was cleared just above; this tag lets bind() find the binding again from
    // the root view.
    setRootTag(root);
    // Schedules one rebind. executeBindings is empty, so no view changes.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
