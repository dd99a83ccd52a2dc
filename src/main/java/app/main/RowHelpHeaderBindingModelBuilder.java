package app.main;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.main.ui.help.HelpItem;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The builder interface of RowHelpHeaderBindingModel_, as Epoxy's processor writes it.
 */
@EpoxyBuildScope
public interface RowHelpHeaderBindingModelBuilder {
  RowHelpHeaderBindingModelBuilder onBind(OnModelBoundListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

  RowHelpHeaderBindingModelBuilder onUnbind(OnModelUnboundListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

  RowHelpHeaderBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

  RowHelpHeaderBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

  /**
   * Bound to the header layout's helpItem variable.
   */
  RowHelpHeaderBindingModelBuilder helpItem(HelpItem helpItem);

  /**
   * The icon shown for the header's expand state; the caller picks it for open or closed.
   */
  RowHelpHeaderBindingModelBuilder expandIcon(Drawable icon);

  /**
   * This form hands the listener the model and its adapter position along with the clicked view.
   */
  RowHelpHeaderBindingModelBuilder onHeaderExpending(
      OnModelClickListener<RowHelpHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * This form gives only the clicked view, so the caller must capture the item itself.
   */
  RowHelpHeaderBindingModelBuilder onHeaderExpending(View.OnClickListener listener);

  /**
   * Ids must be unique within the controller, since Epoxy diffs rows by id.
   */
  RowHelpHeaderBindingModelBuilder id(long id);

  RowHelpHeaderBindingModelBuilder id(Number... ids);

  RowHelpHeaderBindingModelBuilder id(long key1, long key2);

  RowHelpHeaderBindingModelBuilder id(CharSequence key);

  RowHelpHeaderBindingModelBuilder id(CharSequence key1, CharSequence... key2);

  RowHelpHeaderBindingModelBuilder id(CharSequence key, long id);

  RowHelpHeaderBindingModelBuilder layout(int layoutRes);

  RowHelpHeaderBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
