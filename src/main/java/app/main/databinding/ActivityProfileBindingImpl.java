package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.R;

/**
 * ActivityProfileBinding for a layout with no expressions of its own: its views are found by id (slots 1 to 8
 * after the root) and the viewModel is only kept.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, hence a size of 9.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.etEmail, 1);
    sViewsWithIds.put(R.id.etUsername, 2);
    sViewsWithIds.put(R.id.rlSave, 3);
    sViewsWithIds.put(R.id.rlChangePassword, 4);
    sViewsWithIds.put(R.id.rlQuit, 5);
    sViewsWithIds.put(R.id.rlVerify, 6);
    sViewsWithIds.put(R.id.rlVerifyError, 7);
    sViewsWithIds.put(R.id.rlDeleteAccount, 8);
  }

  public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills the slots from this map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's class in the XML, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // With no expressions, the rebind requested here does no work.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Never pending: only the unobserved viewModel can change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 17 is the viewModel variable's BR id, as in the app's other bindings.
    if (variableId != 17) return false;
    // A variable of another type throws ClassCastException here instead of returning false.
    setViewModel((app.main.ui.user.profile.ProfileViewModel) variable);
    return true;
  }

  @Override
  public void setViewModel(@Nullable app.main.ui.user.profile.ProfileViewModel viewModel) {
    // Only stored: no notifyPropertyChanged and no rebind follow.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
