/*
 * Binds a help entry to its row: the item's text goes into the text view, and its video URI is
 * handed to the videoUri binding adapter for the video view. The single setter stores the item,
 * sets bit 0x1 and asks for a rebind. executeBindings takes and clears the bits under the lock;
 * when the item bit or the invalidate bit is set, it reads both values and applies them together.
 * There is no click handling, and nothing is observed.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewholderRowHelpBodyBindingImpl extends ViewholderRowHelpBodyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewholderRowHelpBodyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are collected: index 0 is the root layout, 1 the video view and 2 the
        // text view; the base-class constructor takes the text view first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewholderRowHelpBodyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.VideoView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHelpRowContent.setTag(null);
        this.vvHelpVideo.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first bind runs both updates even with no item, which clears the
        // text and passes a null URI.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted; any other id returns false.
        if (9 == variableId) {
            setHelpItem((app.main.ui.help.HelpItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHelpItem(@Nullable app.main.ui.help.HelpItem HelpItem) {
        this.mHelpItem = HelpItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // helpItem
        app.main.ui.help.HelpItem helpItem = mHelpItem;
        // helpItem.text
        java.lang.String helpItemText = null;
        // helpItem.videoUri
        android.net.Uri helpItemVideoUri = null;

        // 0x3 covers the item bit and the invalidate bit, the only two bits in use, so any pending
        // work reaches this block.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, both values stay null and are still applied below, which
                // clears the text and gives the adapter a null URI.
                if (helpItem != null) {
                    // read helpItem.text
                    helpItemText = helpItem.getText();
                    // read helpItem.videoUri
                    helpItemVideoUri = helpItem.getVideoUri();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHelpRowContent, helpItemText);
            // Both views are updated in the same pass, so the text and the video always come from
            // the same item.
            app.main.utils.BindingAdaptersKt.videoUri(this.vvHelpVideo, helpItemVideoUri);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): helpItem
        flag 1 (0x2L): null
    flag mapping end*/
}
