/*
 * Keeps the five text views of the email verification screen in step with the localization
 * LiveData of a VerifyEmailViewModel. setViewModel, invalidateAll and value changes of the
 * observed LiveData each set a bit in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the object lock, reads the current Localization and writes its
 * strings into the text views. The LiveData observer is registered inside executeBindings, so a
 * new view model's localization is observed only from the first rebind after setViewModel. Views
 * that carry ids but no expressions are mapped by id and handed to the base class.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.R;

public class ActivityVerifyEmailBindingImpl extends ActivityVerifyEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Layout ids are mapped to fixed slots 6 to 10 of the bindings array. Slots 0 to 5 hold
        // the root and the five bound text views, which are found by their binding tags, so the
        // array size passed to mapBindings is 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 6);
        sViewsWithIds.put(R.id.et_email, 7);
        sViewsWithIds.put(R.id.rl_sendEmail, 8);
        sViewsWithIds.put(R.id.ll_evtetra, 9);
        sViewsWithIds.put(R.id.rl_evtetra, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    /**
     * Bit 0x1 marks a new value in the observed localization LiveData, 0x2 a new view model and
     * 0x4 a full refresh. Starting at -1 sets every bit, until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityVerifyEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityVerifyEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the localization LiveData registered
        // in executeBindings. Each array slot is cast to the view type the layout declares, so
        // these indices must match those in sViewsWithIds.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[10]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been taken out of the array.
        mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the texts are written even if no view model is ever set; in
        // that case they all receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR. 0x4 alone already falls inside the 0x7 mask
            // that executeBindings tests, so overwriting other bits does not change what gets
            // rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings runs, because the flags only go
            // back to zero there.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // returns false, so callers can tell the variable is unknown here. A value of the wrong
        // type makes the cast throw ClassCastException.
        if (17 == variableId) {
            setViewModel((app.main.ui.user.verifyEmail.VerifyEmailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.main.ui.user.verifyEmail.VerifyEmailViewModel ViewModel) {
        // Null is accepted. executeBindings then passes a null LiveData for slot 0 and sets all
        // five texts to null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 exists. A callback for any other slot returns false, which means no
                // rebind.
                return onChangeViewModelLocalization((androidx.lifecycle.LiveData<app.main.data.model.response.Localization>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLocalization(androidx.lifecycle.LiveData<app.main.data.model.response.Localization> ViewModelLocalization, int fieldId) {
        // Only field id 0 sets the flag. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.main.data.model.response.Localization> viewModelLocalization = null;
        java.lang.String viewModelLocalizationGetTXTEMAILVERIFYOR = null;
        app.main.ui.user.verifyEmail.VerifyEmailViewModel viewModel = mViewModel;
        java.lang.String viewModelLocalizationGetTXTEMAILVERIFYFAST = null;
        java.lang.String viewModelLocalizationGetTXTEMAILVERIFY = null;
        java.lang.String viewModelLocalizationGetBTNEMAILVERIFYMAIL = null;
        java.lang.String viewModelLocalizationGetBTNEMAILVERIFYLINK = null;
        app.main.data.model.response.Localization viewModelLocalizationGetValue = null;

        // 0x7 covers all three bits, so every kind of change re-reads the whole chain. For
        // example, a new LiveData value sets 0x1; 0x1 & 0x7 is nonzero, so all five strings are
        // fetched again.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read ViewModel.localization
                viewModelLocalization = viewModel.getLocalization();
            }
            // Runs even when viewModelLocalization is null, so slot 0 always tracks the current
            // view model's LiveData. When that LiveData later emits, onFieldChange sets 0x1 and a
            // rebind follows.
            updateLiveDataRegistration(0, viewModelLocalization);

            if (viewModelLocalization != null) {
                // read ViewModel.localization.getValue()
                viewModelLocalizationGetValue = viewModelLocalization.getValue();
            }

            // If the view model, its LiveData or the current value is null, the five strings stay
            // null and are written to the views as null below.
            if (viewModelLocalizationGetValue != null) {
                // read ViewModel.localization.getValue().getTXT_EMAIL_VERIFY_OR()
                viewModelLocalizationGetTXTEMAILVERIFYOR = viewModelLocalizationGetValue.getTXT_EMAIL_VERIFY_OR();
                // read ViewModel.localization.getValue().getTXT_EMAIL_VERIFY_FAST()
                viewModelLocalizationGetTXTEMAILVERIFYFAST = viewModelLocalizationGetValue.getTXT_EMAIL_VERIFY_FAST();
                // read ViewModel.localization.getValue().getTXT_EMAIL_VERIFY()
                viewModelLocalizationGetTXTEMAILVERIFY = viewModelLocalizationGetValue.getTXT_EMAIL_VERIFY();
                // read ViewModel.localization.getValue().getBTN_EMAIL_VERIFY_MAIL()
                viewModelLocalizationGetBTNEMAILVERIFYMAIL = viewModelLocalizationGetValue.getBTN_EMAIL_VERIFY_MAIL();
                // read ViewModel.localization.getValue().getBTN_EMAIL_VERIFY_LINK()
                viewModelLocalizationGetBTNEMAILVERIFYLINK = viewModelLocalizationGetValue.getBTN_EMAIL_VERIFY_LINK();
            }
        }
        // Uses the same mask as the read above, so the views are written exactly when the values
        // were re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelLocalizationGetTXTEMAILVERIFY);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLocalizationGetBTNEMAILVERIFYLINK);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLocalizationGetTXTEMAILVERIFYOR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLocalizationGetTXTEMAILVERIFYFAST);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLocalizationGetBTNEMAILVERIFYMAIL);
        }
    }
}
