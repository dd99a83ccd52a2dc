/*
 * Copies two localized strings onto the message text and the submit button, and routes the
 * button's click to the view model's storage request. Each setter stores its variable, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock and refreshes only the views tied to them. Bit 0x1 tracks localization, 0x2 the view
 * model and 0x4 the full refresh set by invalidateAll, which is the only bit that attaches the
 * click listener.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.R;

public class FragmentStoragePermissionBindingImpl extends FragmentStoragePermissionBinding implements app.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the image view is located by its id, into slot 3; the other three slots are filled
        // by mapBindings otherwise and have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivStoragePermission, 3);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public FragmentStoragePermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array for slots 0 through 3, which the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentStoragePermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched here, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStoragePermission.setTag(null);
        this.tvStoragePermissionSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new app.main.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4 so the first executeBindings both sets the
        // texts and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping pending bits; that still refreshes everything
                // because both the text mask 0x5 and the listener mask 0x4 contain 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll has run since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setLocalization((app.main.data.model.response.Localization) variable);
        }
        else if (17 == variableId) {
            setViewModel((app.main.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocalization(@Nullable app.main.data.model.response.Localization Localization) {
        this.mLocalization = Localization;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.main.ui.main.MainViewModel viewModel) {
        this.mViewModel = viewModel;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under one lock means a setter running during the view
            // updates sets a fresh bit and gets its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String localizationTxtPdfPermission = null;
        app.main.data.model.response.Localization localization = mLocalization;
        java.lang.String localizationTextOk = null;
        app.main.ui.main.MainViewModel viewModel = mViewModel;

        // Mask 0x5 is localization or invalidateAll; a view-model change alone (0x2 & 0x5 = 0)
        // touches no text. A null localization leaves both strings null, and the views are set to
        // null text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (localization != null) {
                    // read localization.txtPdfPermission
                    localizationTxtPdfPermission = localization.getTxtPdfPermission();
                    // read localization.textOk
                    localizationTextOk = localization.getTextOk();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoragePermission, localizationTxtPdfPermission);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoragePermissionSubmit, localizationTextOk);
        }
        // Runs only after invalidateAll, so the listener is attached once rather than on every
        // variable change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvStoragePermissionSubmit.setOnClickListener(mCallback17);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, so the latest one set is used; a click while none
        // is set does nothing.
        app.main.ui.main.MainViewModel viewModel = mViewModel;
        // viewModel.requestStoragePermission()
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.requestStoragePermission();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): localization
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
