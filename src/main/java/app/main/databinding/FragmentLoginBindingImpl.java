package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.R;

/**
 * FragmentLoginBinding for a layout with no expressions of its own: its views are found by id (slots 1 to 5
 * after the root) and the viewModel is only kept.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {
  /**
   * Id-to-slot map. Slot 0 is reserved for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.etEmail, 1);
    sViewsWithIds.put(R.id.etPassword, 2);
    sViewsWithIds.put(R.id.etLogin, 3);
    sViewsWithIds.put(R.id.tvForgotPassword, 4);
    sViewsWithIds.put(R.id.tvOtherlogin, 5);
  }

  public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are watched, hence 0. Slot order must match sViewsWithIds.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.webkit.WebView) bindings[5]);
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
    setViewModel((app.main.ui.user.login.LoginViewModel) variable);
    return true;
  }

  @Override
  public void setViewModel(@Nullable app.main.ui.user.login.LoginViewModel viewModel) {
    // Stored only. No view is updated from it here.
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
