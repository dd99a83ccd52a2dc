package app.main;

import androidx.databinding.ViewDataBinding;

import app.main.ui.help.HelpItem;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The Epoxy model of viewholder_row_help_body (a help item's looping video and text), as Epoxy's
 * data binding processor writes it for EpoxyDataBindingConfig.
 */
public class RowHelpBodyBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, RowHelpBodyBindingModelBuilder {
  private OnModelBoundListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private HelpItem helpItem;

  public RowHelpBodyBindingModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state when it is added, so later checks can tell whether it changed.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Throws if any setter changed the model after it was added and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    // The bound listener runs before the second check, so a listener that mutates the model is
    // caught as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RowHelpBodyBindingModel_ onBind(
      OnModelBoundListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener) {
    // Every setter calls onMutation first, so changing a model already added to a controller fails
    // at once rather than at bind time.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener sees the holder only after the base class has unbound it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public RowHelpBodyBindingModel_ onUnbind(
      OnModelUnboundListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Listeners hear of the change before the base class handles it; the same order holds for
    // onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public RowHelpBodyBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener) {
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
  public RowHelpBodyBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public RowHelpBodyBindingModel_ helpItem(HelpItem helpItem) {
    onMutation();
    this.helpItem = helpItem;
    return this;
  }

  /**
   * A plain read; unlike the setter it calls no onMutation, so it is allowed after the model was
   * added.
   */
  public HelpItem helpItem() {
    return this.helpItem;
  }

  @Override
  public RowHelpBodyBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RowHelpBodyBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RowHelpBodyBindingModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RowHelpBodyBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RowHelpBodyBindingModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RowHelpBodyBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RowHelpBodyBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RowHelpBodyBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public RowHelpBodyBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RowHelpBodyBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RowHelpBodyBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no helpItem variable, e.g. after layout()
    // points at another layout; that is turned into an exception.
    if (!binding.setVariable(9, helpItem)) {
      throw new IllegalStateException("The attribute helpItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Diff path: with a previous model of this class, helpItem is set again only if it changed,
   * sparing a rebind; any other previous model gets the full bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof RowHelpBodyBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    RowHelpBodyBindingModel_ that = (RowHelpBodyBindingModel_) previousModel;
    // Null-safe comparison: two nulls count as unchanged, and a null on one side only counts as a
    // change.
    if (helpItem != null ? !helpItem.equals(that.helpItem) : that.helpItem != null) {
      binding.setVariable(9, helpItem);
    }
  }

  @Override
  public RowHelpBodyBindingModel_ reset() {
    // Clears this class's fields before the base class clears its own, leaving the model as newly
    // built.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.helpItem = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RowHelpBodyBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RowHelpBodyBindingModel_ that = (RowHelpBodyBindingModel_) o;
    // Listeners are compared only by whether they are set, so replacing one lambda with another
    // does not make the model differ.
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
    if (helpItem != null ? !helpItem.equals(that.helpItem) : that.helpItem != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Matches equals: each listener adds 1 or 0. With none set and a null helpItem the result is
    // super.hashCode() * 28629151 (31^5), wrapping on int overflow.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (helpItem != null ? helpItem.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists helpItem only; listeners and base-class fields come from super.toString().
    return "RowHelpBodyBindingModel_{" +
        "helpItem=" + helpItem +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() was not called.
    return R.layout.viewholder_row_help_body;
  }
}
