package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.R;

/**
 * FragmentLoginBaseBinding for a layout with no expressions of its own: its views are found by id (slots 1 to 4
 * after the root) and the viewModel is only kept.
 */
public class FragmentLoginBaseBindingImpl extends FragmentLoginBaseBinding {
  /**
   * Id-to-slot map. Slot 0 is reserved for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rlGoogle, 1);
    sViewsWithIds.put(R.id.rlFacebook, 2);
    sViewsWithIds.put(R.id.tvLogin, 3);
    sViewsWithIds.put(R.id.tvRegister, 4);
  }

  public FragmentLoginBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentLoginBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are watched, hence 0. Slot order must match sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Schedules a rebind with nothing to apply, because executeBindings is empty.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 17 is the viewModel variable's BR id, as in the app's other bindings.
    if (variableId != 17) return false;
    // A non-null variable of another type throws ClassCastException. Null is accepted.
    setViewModel((app.main.ui.user.loginbase.LoginBaseViewModel) variable);
    return true;
  }

  @Override
  public void setViewModel(@Nullable app.main.ui.user.loginbase.LoginBaseViewModel viewModel) {
    // Stored only. No view or listener is updated from it here.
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
