/*
 * Fills the subscription-info screen from two LiveData values the view model exposes: localized
 * strings for the title, description and button, and limit counts shown as text. setViewModel
 * marks bit 0x4, invalidateAll sets 0x8, and onFieldChange marks 0x1 when the localization
 * LiveData emits or 0x2 when the limit-info LiveData emits. executeBindings takes and clears the
 * flags, re-reads only the affected LiveData, renews its observation through
 * updateLiveDataRegistration and writes the matching views. Registration id 0 is the localization
 * LiveData and id 1 the limit-info LiveData, and registration and onFieldChange must agree on
 * those ids.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.R;

public class FragmentSubscriptionInfoBindingImpl extends FragmentSubscriptionInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Two views are located by id into slots 6 and 7; slots 0 to 5 are mapped otherwise and
        // have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.ivLimitMeter, 6);
        sViewsWithIds.put(R.id.tvLimitDivider, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSubscriptionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers slots 0 through 7, which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the registration ids 0 and 1 used for the two LiveData
        // objects.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.materialButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvLeft.setTag(null);
        this.tvLimit.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first full pass: 0x8 lies in both the 0xd and 0xe masks, so both groups of
        // views are written even before any LiveData emits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet still refreshes every view because both masks
                // contain 0x8.
                mDirtyFlags = 0x8L;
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
        // Id 17 is the only variable this layout accepts, and any other id returns false; a
        // wrongly typed object for 17 throws ClassCastException.
        if (17 == variableId) {
            setViewModel((app.main.ui.info.SubscriptionInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.main.ui.info.SubscriptionInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes executeBindings fetch both LiveData objects from the new view model
            // and move the registrations onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration; any id without a case
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocalization((androidx.lifecycle.LiveData<app.main.data.model.response.Localization>) object, fieldId);
            case 1 :
                return onChangeViewModelLimitInfo((androidx.lifecycle.LiveData<app.main.data.model.response.LimitResponse.LimitInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocalization(androidx.lifecycle.LiveData<app.main.data.model.response.Localization> ViewModelLocalization, int fieldId) {
        // Only fieldId 0 marks the localization bit and reports a change; any other id returns
        // false and nothing is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLimitInfo(androidx.lifecycle.LiveData<app.main.data.model.response.LimitResponse.LimitInfo> ViewModelLimitInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Clearing under the lock lets a LiveData change that arrives during the view writes
            // set a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelLimitInfoLeftLimit = null;
        java.lang.String localizationBtnPremium = null;
        app.main.ui.info.SubscriptionInfoViewModel viewModel = mViewModel;
        java.lang.String localizationTxtSubscriptionInfoDescription = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.Localization> viewModelLocalization = null;
        java.lang.String integerToStringViewModelLimitInfoLimit = null;
        java.lang.String integerToStringViewModelLimitInfoLeftLimit = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.LimitResponse.LimitInfo> viewModelLimitInfo = null;
        java.lang.String localizationTxtNonproMode = null;
        app.main.data.model.response.LimitResponse.LimitInfo viewModelLimitInfo1 = null;
        app.main.data.model.response.Localization localizationGetValue = null;
        java.lang.Integer viewModelLimitInfoLimit = null;

        // Mask 0xf is the union of all four bits, so this block is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is localization, view model and invalidateAll; a limit-info emission alone
            // skips these reads, since 0x2 & 0xd = 0.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.localization
                        viewModelLocalization = viewModel.getLocalization();
                    }
                    // Runs before the null check, so registration id 0 is renewed each time this
                    // block runs, whatever the current LiveData is.
                    updateLiveDataRegistration(0, viewModelLocalization);

                    if (viewModelLocalization != null) {
                        // getValue returns the current value immediately; while it is null, all
                        // three strings stay null and the views get null text.
                        localizationGetValue = viewModelLocalization.getValue();
                    }


                    if (localizationGetValue != null) {
                        // read localization.txtSubscriptionInfoDescription
                        localizationTxtSubscriptionInfoDescription = localizationGetValue.getTxtSubscriptionInfoDescription();
                        // read localization.btnPremium
                        localizationBtnPremium = localizationGetValue.getBtnPremium();
                        // read localization.txtNonproMode
                        localizationTxtNonproMode = localizationGetValue.getTxtNonproMode();
                    }
            }
            // Mask 0xe is limit info, view model and invalidateAll; a localization emission alone
            // skips this block, since 0x1 & 0xe = 0.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.limitInfo
                        viewModelLimitInfo = viewModel.getLimitInfo();
                    }
                    updateLiveDataRegistration(1, viewModelLimitInfo);

                    if (viewModelLimitInfo != null) {
                        viewModelLimitInfo1 = viewModelLimitInfo.getValue();
                    }


                    if (viewModelLimitInfo1 != null) {
                        // read viewModel.limitInfo.leftLimit
                        viewModelLimitInfoLeftLimit = viewModelLimitInfo1.getLeftLimit();
                        // read viewModel.limitInfo.limit
                        viewModelLimitInfoLimit = viewModelLimitInfo1.getLimit();
                    }


                    // Each count is converted on its own, so with limit 10 and leftLimit null,
                    // tvLimit shows "10" while tvLeft gets null text.
                    if (viewModelLimitInfoLeftLimit != null) {
                        // read (viewModel.limitInfo.leftLimit).toString()
                        integerToStringViewModelLimitInfoLeftLimit = (viewModelLimitInfoLeftLimit).toString();
                    }
                    if (viewModelLimitInfoLimit != null) {
                        // read (viewModel.limitInfo.limit).toString()
                        integerToStringViewModelLimitInfoLimit = (viewModelLimitInfoLimit).toString();
                    }
            }
        }
        // Uses the same mask as the read block, so views are written only when their strings were
        // recomputed and otherwise keep their earlier text.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.materialButton, localizationBtnPremium);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, localizationTxtSubscriptionInfoDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, localizationTxtNonproMode);
        }
        // With leftLimit 3 and limit 10, tvLeft gets "3" and tvLimit gets "10".
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeft, integerToStringViewModelLimitInfoLeftLimit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLimit, integerToStringViewModelLimitInfoLimit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.localization
        flag 1 (0x2L): viewModel.limitInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
