/*
 * Binds the camera-permission layout. It locates the views once, keeps a bit set of which inputs
 * changed, and on each rebind copies two localized strings into the text view and the button. Each
 * setter stores its variable, marks its bit, announces the change and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views those
 * bits affect. A button press reaches _internalCallbackOnClick through mCallback5, which reads the
 * current view model at that moment and asks it for the camera permission.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.generated.callback.OnClickListener;

public class FragmentCameraPermissionBindingImpl extends FragmentCameraPermissionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view has an id but no expression, so it is only looked up and stored at slot
        // 3. Slots 1 and 2 are found through their tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.ivCameraPermission, 3);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FragmentCameraPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCameraPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: neither variable is observable here, so onFieldChange never has
        // work to do.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clearing the tags that were used to locate the views leaves those tags free once the
        // lookup is done.
        this.mboundView0.setTag(null);
        this.tvCameraPermission.setTag(null);
        this.tvCameraPermissionSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full refresh and is the only bit that attaches the click
                // listener. So when the constructor calls this, it both fills the texts and wires
                // the button.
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
        // 11 and 17 are the variable ids for localization and viewModel. Any other id is rejected
        // by returning false.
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
    public void setViewModel(@Nullable app.main.ui.main.MainViewModel ViewModel) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing inside the lock means a setter that runs during the rebind
            // sets its bit again and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // localization != null
        boolean localizationJavaLangObjectNull = false;
        // localization
        app.main.data.model.response.Localization localization = mLocalization;
        // localization.txtCameraPermission
        java.lang.String localizationTxtCameraPermission = null;
        // localization.textOk
        java.lang.String localizationTextOk = null;
        // viewModel
        app.main.ui.main.MainViewModel viewModel = mViewModel;

        // Mask 0x5 means localization or a full refresh. After setLocalization alone the flags are
        // 0x1, 0x1 & 0x5 is nonzero, and both texts are reread. setViewModel alone (0x2) changes
        // no view, because the view model is read only when the button is clicked.
        if ((dirtyFlags & 0x5L) != 0) {
            localizationJavaLangObjectNull = (localization) != (null);
            // With a null localization both strings stay null, and both views receive null text.
            if (localizationJavaLangObjectNull) {


                localizationTxtCameraPermission = localization.getTxtCameraPermission();
                localizationTextOk = localization.getTextOk();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraPermission, localizationTxtCameraPermission);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraPermissionSubmit, localizationTextOk);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvCameraPermissionSubmit.setOnClickListener(mCallback5);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.main.ui.main.MainViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A press made while no view model is set does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.requestCameraPermission();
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
