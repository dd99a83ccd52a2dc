package app.main;

import app.main.ui.help.HelpItem;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The builder interface of RowHelpBodyBindingModel_, as Epoxy's processor writes it.
 */
@EpoxyBuildScope
public interface RowHelpBodyBindingModelBuilder {
  /**
   * Each setter returns the builder so calls chain inside an Epoxy build block.
   */
  RowHelpBodyBindingModelBuilder onBind(OnModelBoundListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

  RowHelpBodyBindingModelBuilder onUnbind(OnModelUnboundListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

  RowHelpBodyBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

  RowHelpBodyBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RowHelpBodyBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

  /**
   * Bound to the layout's helpItem variable; null is allowed and binds null.
   */
  RowHelpBodyBindingModelBuilder helpItem(HelpItem helpItem);

  RowHelpBodyBindingModelBuilder id(long id);

  /**
   * Lets several numbers form one id when no single long can identify the row.
   */
  RowHelpBodyBindingModelBuilder id(Number... ids);

  RowHelpBodyBindingModelBuilder id(long key1, long key2);

  RowHelpBodyBindingModelBuilder id(CharSequence key);

  RowHelpBodyBindingModelBuilder id(CharSequence key1, CharSequence... key2);

  RowHelpBodyBindingModelBuilder id(CharSequence key, long id);

  /**
   * Replaces the default layout, which must still declare a helpItem variable or binding throws
   * IllegalStateException.
   */
  RowHelpBodyBindingModelBuilder layout(int layoutRes);

  RowHelpBodyBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
