/*
 * Binds one settings row that carries a switch: the row item's name becomes the label text and the
 * switch's content description, and a click on the switch asks the view model to toggle that
 * item's index. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. The click path reads the current fields at click time, so the view model
 * does not have to be set before the first bind.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RowSettingsAutoTalkBindingImpl extends RowSettingsAutoTalkBinding implements app.main.generated.callback.OnClickListener.Listener {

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
    private final app.main.generated.callback.OnClickListener mCallback6;

    public RowSettingsAutoTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three tagged views into an array; the private constructor reads
        // index 0 as the root ConstraintLayout, 1 as the SwitchCompat and 2 as the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowSettingsAutoTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; nothing here is observed, which is why
        // onFieldChange returns false for every input.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to locate the views are cleared now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.switchSettings.setTag(null);
        this.tvSettings.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new app.main.generated.callback.OnClickListener(this, 1);
        // Runs last so that every field is in place; the invalidate bit makes the first
        // executeBindings attach the click listener and write the label even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x4 instead of or-ing it is enough, because 0x4 matches both masks used in
        // executeBindings.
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
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type for id 14 or 17 fails with ClassCastException at the
        // cast.
        boolean variableSet = true;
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
            mDirtyFlags |= 0x1L;
        }
        // The rebind request is made after the lock is released; a setter on its own never touches
        // a view.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a setter running during the bind
        // sets fresh bits and schedules another pass instead of being lost.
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

        // Mask 0x5 is settingsItem or invalidate. Example: after only setSettingsItem the bits are
        // 0x1, and 0x1 & 0x5 = 1, so the label is rewritten, while 0x1 & 0x4 = 0 leaves the
        // listener as it is; after only setViewModel the bits are 0x2 and no view changes.
        if ((dirtyFlags & 0x5L) != 0) {
            // read settingsItem != null
            settingsItemJavaLangObjectNull = (settingsItem) != (null);
            // A null item leaves the name null, which clears the label and the content description
            // rather than throwing.
            if (settingsItemJavaLangObjectNull) {
                // read settingsItem.name
                settingsItemName = settingsItem.getName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.switchSettings.setContentDescription(settingsItemName);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettings, settingsItemName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.switchSettings.setOnClickListener(mCallback6);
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



        // Both variables are read again at click time, so a click before either one is set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            settingsItemJavaLangObjectNull = (settingsItem) != (null);
            if (settingsItemJavaLangObjectNull) {




                // The view model receives the item's index, not the switch's checked state.
                viewModel.toggle(settingsItem.getIndex());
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
