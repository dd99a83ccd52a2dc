/*
 * Fills the register screen's text hints and sign-up label from the RegisterViewModel's
 * localization LiveData. setViewModel and the LiveData observer set bits in mDirtyFlags and ask
 * for a rebind. executeBindings takes and clears the bits, rereads the Localization, re-registers
 * its observer, and rewrites all five strings together. The view fields hold no listeners; this
 * class only pushes text into views.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.R;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views have ids but no binding expressions, so they get fixed slots 6 to 9 in
        // the bindings array.
        sViewsWithIds.put(R.id.linearLayout2, 6);
        sViewsWithIds.put(R.id.cv_terms, 7);
        sViewsWithIds.put(R.id.rl_create, 8);
        sViewsWithIds.put(R.id.tv_otherlogin, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 10 slots, indices 0 to 9. Slot 0 is the root and slot 5 is the
        // untagged sign-up text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, the localization LiveData, handled as slot 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText) bindings[3]
            , (com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.etEmail.setTag(null);
        this.etPassword.setTag(null);
        this.etRepassword.setTag(null);
        this.etUsername.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This text view has no id, so it is reachable only through this private field. It gets
        // the sign-up label below.
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Starts with every input dirty so the first pass runs even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and it falls inside the only mask used, 0x7.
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

    /**
     * 17 is the variable id for viewModel. Any other id returns false, and a value of the wrong
     * type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((app.main.ui.user.register.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass reread localization from the new model and move the observer to
     * its LiveData.
     */
    public void setViewModel(@Nullable app.main.ui.user.register.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocalization((androidx.lifecycle.LiveData<app.main.data.model.response.Localization>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 sets bit 0x1 when the whole value changes (fieldId 0). Other ids are ignored, and the
     * false result means no rebind.
     */
    private boolean onChangeViewModelLocalization(androidx.lifecycle.LiveData<app.main.data.model.response.Localization> ViewModelLocalization, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock keeps changes that arrive mid-pass for
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLocalizationTXTPASSWORDCONFIRM = null;
        java.lang.String viewModelLocalizationBTNSIGNUP = null;
        java.lang.String viewModelLocalizationTXTUSERNAME = null;
        java.lang.String viewModelLocalizationTXTPASSWORD = null;
        app.main.data.model.response.Localization viewModelLocalizationValue = null;
        app.main.ui.user.register.RegisterViewModel viewModel = mViewModel;
        java.lang.String viewModelLocalizationTXTEMAIL = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.Localization> viewModelLocalization = null;

        // 0x7 covers all three bits, so any change at all rereads every string.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.localization
                    viewModelLocalization = viewModel.getLocalization();
                }
                // This runs even for a null LiveData, dropping any observer left from a previous
                // model.
                updateLiveDataRegistration(0, viewModelLocalization);


                if (viewModelLocalization != null) {
                    // read viewModel.localization.getValue()
                    viewModelLocalizationValue = viewModelLocalization.getValue();
                }


                // A null Localization, or no view model, leaves all five strings null, so the
                // hints and the label are cleared.
                if (viewModelLocalizationValue != null) {
                    // read viewModel.localization.getValue().TXT_PASSWORD
                    viewModelLocalizationTXTPASSWORD = viewModelLocalizationValue.getTXT_PASSWORD();
                    // read viewModel.localization.getValue().TXT_PASSWORD_CONFIRM
                    viewModelLocalizationTXTPASSWORDCONFIRM = viewModelLocalizationValue.getTXT_PASSWORD_CONFIRM();
                    // read viewModel.localization.getValue().BTN_SIGN_UP
                    viewModelLocalizationBTNSIGNUP = viewModelLocalizationValue.getBTN_SIGN_UP();
                    // read viewModel.localization.getValue().TXT_USERNAME
                    viewModelLocalizationTXTUSERNAME = viewModelLocalizationValue.getTXT_USERNAME();
                    // read viewModel.localization.getValue().TXT_EMAIL
                    viewModelLocalizationTXTEMAIL = viewModelLocalizationValue.getTXT_EMAIL();
                }
        }
        // The same mask as the read block, so all four hints and the label are always rewritten
        // together.
        if ((dirtyFlags & 0x7L) != 0) {

            this.etEmail.setHint(viewModelLocalizationTXTEMAIL);
            this.etPassword.setHint(viewModelLocalizationTXTPASSWORD);
            this.etRepassword.setHint(viewModelLocalizationTXTPASSWORDCONFIRM);
            this.etUsername.setHint(viewModelLocalizationTXTUSERNAME);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLocalizationBTNSIGNUP);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.localization
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
