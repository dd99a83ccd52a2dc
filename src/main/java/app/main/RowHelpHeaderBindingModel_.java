/*
 * Defines an Epoxy list model for a help header row that carries a HelpItem, an expand icon and a
 * click listener into a data-binding layout. Controllers set these values through chained setters,
 * and each setter calls onMutation. The pre-bind and post-bind checks compare the model's state
 * against its state when it was added. At bind time the three values are pushed into the binding
 * by variable id: all of them, or, when a previous model of this class is given, only those that
 * differ. Optional bound, unbound and visibility callbacks are stored on the model and run
 * alongside the base class's own handling.
 */
package app.main;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.main.ui.help.HelpItem;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class RowHelpHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, RowHelpHeaderBindingModelBuilder {
  /**
   * Optional per-model callbacks, null when unset. They take part in equals and hashCode only by
   * whether they are set, so swapping one non-null listener for another does not make the model
   * count as changed.
   */
  private OnModelBoundListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * helpItem is compared by value in equals and in the partial rebind. expandIcon and
   * onHeaderExpending are compared only by whether they are null.
   */
  private HelpItem helpItem;
  private Drawable expandIcon;
  private View.OnClickListener onHeaderExpending;

  public RowHelpHeaderBindingModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base registration runs first, then the debug validation step. That step is what
    // validateStateHasNotChangedSinceAdded later checks against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Throws if any setter changed the model after it was added but before this bind; the position
    // goes into the check's report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    // The bound callback runs before the check on the next statement. A callback that mutates this
    // model is therefore reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RowHelpHeaderBindingModel_ onBind(
      OnModelBoundListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener) {
    // Every setter calls this base-class hook before writing, so assigning any field goes through
    // the same mutation guard.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the user callback, so the callback sees the holder after the
    // base class has finished with it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public RowHelpHeaderBindingModel_ onUnbind(
      OnModelUnboundListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The user callback fires before the base class handles the visibility change; the next method
    // follows the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public RowHelpHeaderBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public RowHelpHeaderBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ helpItem(HelpItem helpItem) {
    onMutation();
    this.helpItem = helpItem;
    return this;
  }

  public HelpItem helpItem() {
    return this.helpItem;
  }

  @Override
  public RowHelpHeaderBindingModel_ expandIcon(Drawable icon) {
    onMutation();
    this.expandIcon = icon;
    return this;
  }

  public Drawable expandIcon() {
    return this.expandIcon;
  }

  @Override
  public RowHelpHeaderBindingModel_ onHeaderExpending(
      OnModelClickListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    // Passing null clears the listener. Otherwise the model-aware listener is wrapped so it can be
    // stored as a plain View.OnClickListener. Both overloads write the same field, so the last
    // call wins.
    if (listener == null) {
      onHeaderExpending = null;
    } else {
      onHeaderExpending = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ onHeaderExpending(View.OnClickListener listener) {
    onMutation();
    this.onHeaderExpending = listener;
    return this;
  }

  public View.OnClickListener onHeaderExpending() {
    return this.onHeaderExpending;
  }

  /**
   * The id, layout, span and show/hide overloads only delegate to the base class and return this,
   * so calls can keep chaining with this type.
   */
  @Override
  public RowHelpHeaderBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RowHelpHeaderBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The integers are the binding's variable ids for the values the error messages name.
    // setVariable returns false when the layout has no such variable, and that is turned into an
    // IllegalStateException. Checks run in order, so a missing helpItem variable stops the bind
    // before the other two are set.
    if (!binding.setVariable(9, helpItem)) {
      throw new IllegalStateException("The attribute helpItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(8, expandIcon)) {
      throw new IllegalStateException("The attribute expandIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(13, onHeaderExpending)) {
      throw new IllegalStateException("The attribute onHeaderExpending was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // If there is no previous model of this class (including null), nothing can be compared, so
    // every variable is set.
    if (!(previousModel instanceof RowHelpHeaderBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    RowHelpHeaderBindingModel_ that = (RowHelpHeaderBindingModel_) previousModel;
    // Rebinds only when the items differ by equals. For example, a previous null item and a
    // current non-null item rebind, while two equal items skip the call.
    if (helpItem != null ? !helpItem.equals(that.helpItem) : that.helpItem != null) {
      binding.setVariable(9, helpItem);
    }
    // Mirrors equals: the icon is reset only when exactly one of the two models has one. Two
    // different non-null icons leave the binding untouched.
    if ((expandIcon == null) != (that.expandIcon == null)) {
      binding.setVariable(8, expandIcon);
    }
    // Same presence-only rule as the icon: a listener is rebound only when it goes from set to
    // unset or the other way.
    if ((onHeaderExpending == null) != (that.onHeaderExpending == null)) {
      binding.setVariable(13, onHeaderExpending);
    }
  }

  @Override
  public RowHelpHeaderBindingModel_ reset() {
    // Clears every callback and value back to null before the base reset, so a reused model
    // carries nothing from its previous configuration.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.helpItem = null;
    this.expandIcon = null;
    this.onHeaderExpending = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RowHelpHeaderBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RowHelpHeaderBindingModel_ that = (RowHelpHeaderBindingModel_) o;
    // Each callback field counts only by presence. A model with a bound callback never equals one
    // without, whatever the callbacks do.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The only field compared by value; a null item equals only another null item.
    if (helpItem != null ? !helpItem.equals(that.helpItem) : that.helpItem != null) {
      return false;
    }
    if ((expandIcon == null) != (that.expandIcon == null)) {
      return false;
    }
    if ((onHeaderExpending == null) != (that.onHeaderExpending == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same rules as equals, so equal models hash alike. Each term is 1 or 0 for presence,
    // except helpItem, which adds its own hashCode. Two models that differ only in which non-null
    // icon they hold hash the same.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (helpItem != null ? helpItem.hashCode() : 0);
    _result = 31 * _result + (expandIcon != null ? 1 : 0);
    _result = 31 * _result + (onHeaderExpending != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists only the three bound values and then appends the base class's string; the callbacks
    // are left out.
    return "RowHelpHeaderBindingModel_{" +
        "helpItem=" + helpItem +
        ", expandIcon=" + expandIcon +
        ", onHeaderExpending=" + onHeaderExpending +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when layout() was never called on the model.
    return R.layout.viewholder_row_help_header;
  }
}
