/*
 * Binds the forgot-password layout to ForgotPasswordViewModel by observing the view model's
 * localization LiveData. Three of its strings go into the email hint, a title text and a send
 * label. Setting the view model marks bit 0x2 and requests a rebind; executeBindings then fetches
 * the LiveData, registers it as observed field 0 and reads its current value. Later emissions
 * arrive through onFieldChange, which marks bit 0x1 so the next pass rereads the strings. Each
 * pass takes and clears the dirty bits under the object's lock before touching any view.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.R;

public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 4);
        sViewsWithIds.put(R.id.rl_send, 5);
        // These three views have ids but no expressions, so they go into slots 4 to 6 purely for
        // lookup. Slots 1 to 3 carry expressions, and slot 0 is the root, for seven slots in all.
        sViewsWithIds.put(R.id.tv_otherlogin, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public FragmentForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, index 0, which holds the view model's localization LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.etEmail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 makes the first pass read the view model even when none has been set; in
                // that case the texts come out null.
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
        if (17 == variableId) {
            setViewModel((app.main.ui.user.forgotpassword.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.main.ui.user.forgotpassword.ForgotPasswordViewModel ViewModel) {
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
                // Local field 0 is the only observed object, so any other id is ignored and
                // reported as unchanged.
                return onChangeViewModelLocalization((androidx.lifecycle.LiveData<app.main.data.model.response.Localization>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocalization(androidx.lifecycle.LiveData<app.main.data.model.response.Localization> ViewModelLocalization, int fieldId) {
        // Field id 0 signals that the LiveData's value changed. Returning true tells the base
        // class to schedule a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getLocalization()
        androidx.lifecycle.LiveData<app.main.data.model.response.Localization> viewModelLocalization = null;
        // viewModel
        app.main.ui.user.forgotpassword.ForgotPasswordViewModel viewModel = mViewModel;
        // localization != null
        boolean localizationJavaLangObjectNull = false;
        // viewModel.getLocalization().getValue()
        app.main.data.model.response.Localization viewModelLocalizationValue = null;
        // viewModel.getLocalization().getValue().getTXT_ENTER_EMAIL()
        java.lang.String viewModelLocalizationValueTXTENTEREMAIL = null;
        // viewModel.getLocalization().getValue().getBTN_SEND()
        java.lang.String viewModelLocalizationValueBTNSEND = null;
        // viewModel.getLocalization().getValue().getTXT_SEND_PASSWORD()
        java.lang.String viewModelLocalizationValueTXTSENDPASSWORD = null;

        // Mask 0x7 covers every bit: a new localization value (0x1), a new view model (0x2) or a
        // full refresh (0x4) each rerun the whole read.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLocalization()
                    viewModelLocalization = viewModel.getLocalization();
                }
                // This runs even when the LiveData is null. Switching to another view model, or to
                // none, therefore drops the observer on the old LiveData. The new one is observed
                // only when a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelLocalization);


                if (viewModelLocalization != null) {
                    // read viewModel.getLocalization().getValue()
                    viewModelLocalizationValue = viewModelLocalization.getValue();
                }


                // If the view model, its LiveData or the current value is null, all three strings
                // stay null and the views are cleared.
                localizationJavaLangObjectNull = (viewModelLocalizationValue) != (null);
                if (localizationJavaLangObjectNull) {


                    viewModelLocalizationValueTXTENTEREMAIL = viewModelLocalizationValue.getTXT_ENTER_EMAIL();
                    viewModelLocalizationValueBTNSEND = viewModelLocalizationValue.getBTN_SEND();
                    viewModelLocalizationValueTXTSENDPASSWORD = viewModelLocalizationValue.getTXT_SEND_PASSWORD();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The email field shows this text as a hint, not as its content, so a rebind never
            // overwrites what the user typed.
            this.etEmail.setHint(viewModelLocalizationValueTXTENTEREMAIL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelLocalizationValueTXTSENDPASSWORD);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLocalizationValueBTNSEND);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.localization
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
