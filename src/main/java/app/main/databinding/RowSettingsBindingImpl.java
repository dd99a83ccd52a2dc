/*
 * Binds a plain settings row: the item's name fills the label, and a click anywhere on the row's
 * root layout tells the view model which item index was chosen. Each setter records its variable,
 * sets a dirty bit and asks for a rebind. executeBindings takes and clears the bits under the lock
 * and updates the label only when the item bit or the invalidate bit is set. The listener is
 * attached to the root once per invalidation and reads the current item and view model when the
 * click happens.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RowSettingsBindingImpl extends RowSettingsBinding implements app.main.generated.callback.OnClickListener.Listener {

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
    // variables
    private final app.main.generated.callback.OnClickListener mCallback7;

    public RowSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views are collected: index 0 is the root ConstraintLayout, and index 1 is the
        // label handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSettings.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new app.main.generated.callback.OnClickListener(this, 1);
        // Runs after the fields are set; the invalidate bit 0x4 makes the first bind attach the
        // click listener even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 14 and 17 route to the typed setters; any other id returns false and leaves the
        // state untouched.
        if (14 == variableId) {
            setSettingsItem((app.main.data.model.SettingItems.Setting) variable);
        }
        else if (17 == variableId) {
            setViewModel((app.main.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettingsItem(@Nullable app.main.data.model.SettingItems.Setting SettingsItem) {
        this.mSettingsItem = SettingsItem;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // bits, so an update that arrives mid-bind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setViewModel(@Nullable app.main.ui.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no change callback can arrive.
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
        // settingsItem
        app.main.data.model.SettingItems.Setting settingsItem = mSettingsItem;
        // viewModel
        app.main.ui.settings.SettingsViewModel viewModel = mViewModel;
        // settingsItem != null
        boolean settingsItemJavaLangObjectNull = false;
        // settingsItem.name
        java.lang.String settingsItemName = null;

        // 0x5 combines settingsItem (0x1) and invalidate (0x4); a view model change alone (0x2)
        // skips this block and every view update.
        if ((dirtyFlags & 0x5L) != 0) {
            // read settingsItem != null
            settingsItemJavaLangObjectNull = (settingsItem) != (null);
            if (settingsItemJavaLangObjectNull) {
                // read settingsItem.name
                settingsItemName = settingsItem.getName();
            }
        }
        // Only the invalidate bit attaches the listener again, so replacing the item or the view
        // model leaves it in place; the callback reads both at click time anyway.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null item yields a null name, which clears the label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettings, settingsItemName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // settingsItem
        app.main.data.model.SettingItems.Setting settingsItem = mSettingsItem;
        // viewModel
        app.main.ui.settings.SettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // settingsItem != null
        boolean settingsItemJavaLangObjectNull = false;



        // A click with either variable null is ignored without error.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            settingsItemJavaLangObjectNull = (settingsItem) != (null);
            if (settingsItemJavaLangObjectNull) {




                // Sends the item's index to onSettingsSelected; the clicked view itself is not
                // passed on.
                viewModel.onSettingsSelected(settingsItem.getIndex());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingsItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
