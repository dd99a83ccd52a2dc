package com.teldetro.ares.landing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldetro.ares.landing.BR;
import com.teldetro.ares.landing.R;

/**
 * Binds the view model to four click listeners; nothing else in the layout gets values from the
 * view model.
 */
public class LandingTemplateSakaryaBindingImpl extends LandingTemplateSakaryaBinding {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 to 4 are absent here, because
        // those views are found by tag (root, cancel icon, privacy, terms and restore), and the
        // constructor reads them from the same indices.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here and the casts in the private constructor must change together.
        sViewsWithIds.put(R.id.iv_background_image, 5);
        sViewsWithIds.put(R.id.banner_view, 6);
        sViewsWithIds.put(R.id.ll_benefits_container, 7);
        sViewsWithIds.put(R.id.ll_benefits_one, 8);
        sViewsWithIds.put(R.id.iv_benefit_1, 9);
        sViewsWithIds.put(R.id.tv_benefit_1, 10);
        sViewsWithIds.put(R.id.ll_benefits_two, 11);
        sViewsWithIds.put(R.id.iv_benefit_2, 12);
        sViewsWithIds.put(R.id.tv_benefit_2, 13);
        sViewsWithIds.put(R.id.ll_benefits_three, 14);
        sViewsWithIds.put(R.id.iv_benefit_3, 15);
        sViewsWithIds.put(R.id.tv_benefit_3, 16);
        sViewsWithIds.put(R.id.prices, 17);
        sViewsWithIds.put(R.id.tv_free_days, 18);
        sViewsWithIds.put(R.id.tv_price, 19);
        sViewsWithIds.put(R.id.tv_action_button_title, 20);
        sViewsWithIds.put(R.id.notices, 21);
        sViewsWithIds.put(R.id.tv_notice, 22);
        sViewsWithIds.put(R.id.tv_notice2, 23);
        sViewsWithIds.put(R.id.footer, 24);
    }
    // variables
    @Nullable
    private com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl3 mVmCancelClickedAndroidViewViewOnClickListener;
    /**
     * These fields keep one listener object per handler, created on the first bind with a view
     * model and reused after.
     */
    @Nullable
    private com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl2 mVmOpenPrivacyPolicyAndroidViewViewOnClickListener;
    @Nullable
    private com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl mVmOpenTermsOfUseAndroidViewViewOnClickListener;
    @Nullable
    private com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl1 mVmRestoreButtonClickedAndroidViewViewOnClickListener;

    /**
     * The module's DataBinderMapperImpl calls this only after the root tag has matched.
     */
    public LandingTemplateSakaryaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, one more than the highest slot, 24, used by the
        // footer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast fixes the view type at its slot. A layout change that moves a view to another slot
     * or type fails here with ClassCastException.
     */
    private LandingTemplateSakaryaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is the view model, matching the case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.teldetro.ares.landing.templates.sakarya.SakaryaBannerView) bindings[6]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags set during binding lookup on the five tagged views, so they don't leak
        // into app code.
        this.llContainer.setTag(null);
        this.ivCancel.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvRestore.setTag(null);
        this.tvTos.setTag(null);
        // Lets a later bind or getBinding on the root find this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so listeners are set even if setVm
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 means a full rebind; it replaces any pending bits rather than OR-ing
                // them in.
                mDirtyFlags = 0x2L;
        }
        // Binds later, at the next frame or on executePendingBindings, not within this call.
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and again after any change.
     */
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
        // Only the vm variable is accepted; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            // A variable of another type throws ClassCastException here rather than returning
            // false.
            setVm((com.teldetro.ares.landing.LandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * vm may be null. The next bind then removes all four click handlers.
     */
    @Override
    public void setVm(@Nullable com.teldetro.ares.landing.LandingViewModel Vm) {
        // Registers the new view model in slot 0 so its property changes trigger a rebind, and
        // drops observation of the previous one.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x1 records that vm changed; it is set under the lock because executeBindings
            // reads and clears the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding's vm property hear the swap.
        notifyPropertyChanged(BR.vm);
        // The 0x1 flag set above makes this rebind rebuild the listeners.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, the vm registered in setVm.
            case 0 :
                return onChangeVm((com.teldetro.ares.landing.LandingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId is the BR id of the changed property. _all is 0 and means every property.
     */
    private boolean onChangeVm(com.teldetro.ares.landing.LandingViewModel VmObj, int fieldId) {
        // Only a change to all properties (BR._all) marks the view model dirty; changes to single
        // properties don't affect the click listeners and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags atomically, so a change made during this bind sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all four listeners get the same view model even if setVm runs during this
        // bind.
        com.teldetro.ares.landing.LandingViewModel vm = mVm;
        // All four start null and stay null when vm is null.
        com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl vmOpenTermsOfUseAndroidViewViewOnClickListener = null;
        com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl1 vmRestoreButtonClickedAndroidViewViewOnClickListener = null;
        com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl2 vmOpenPrivacyPolicyAndroidViewViewOnClickListener = null;
        com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl3 vmCancelClickedAndroidViewViewOnClickListener = null;

        // 0x3 covers both the vm flag and the full-rebind flag; either one rebuilds the listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                // With vm null all four listeners stay null, which removes the click handlers from
                // the views.
                if (vm != null) {
                    // read vm::openTermsOfUse
                    vmOpenTermsOfUseAndroidViewViewOnClickListener = (((mVmOpenTermsOfUseAndroidViewViewOnClickListener == null) ? (mVmOpenTermsOfUseAndroidViewViewOnClickListener = new com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl()) : mVmOpenTermsOfUseAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::restoreButtonClicked
                    vmRestoreButtonClickedAndroidViewViewOnClickListener = (((mVmRestoreButtonClickedAndroidViewViewOnClickListener == null) ? (mVmRestoreButtonClickedAndroidViewViewOnClickListener = new com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl1()) : mVmRestoreButtonClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::openPrivacyPolicy
                    vmOpenPrivacyPolicyAndroidViewViewOnClickListener = (((mVmOpenPrivacyPolicyAndroidViewViewOnClickListener == null) ? (mVmOpenPrivacyPolicyAndroidViewViewOnClickListener = new com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl2()) : mVmOpenPrivacyPolicyAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::cancelClicked
                    vmCancelClickedAndroidViewViewOnClickListener = (((mVmCancelClickedAndroidViewViewOnClickListener == null) ? (mVmCancelClickedAndroidViewViewOnClickListener = new com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl.OnClickListenerImpl3()) : mVmCancelClickedAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        // Runs after the listeners are built, so a null vm applies null listeners instead of
        // keeping stale ones.
        if ((dirtyFlags & 0x3L) != 0) {

            // Cancel icon calls cancelClicked, privacy calls openPrivacyPolicy, restore calls
            // restoreButtonClicked, and terms calls openTermsOfUse.
            this.ivCancel.setOnClickListener(vmCancelClickedAndroidViewViewOnClickListener);
            this.tvPrivacy.setOnClickListener(vmOpenPrivacyPolicyAndroidViewViewOnClickListener);
            this.tvRestore.setOnClickListener(vmRestoreButtonClickedAndroidViewViewOnClickListener);
            this.tvTos.setOnClickListener(vmOpenTermsOfUseAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Held until the next setValue, so an attached listener keeps its view model reachable.
         */
        private com.teldetro.ares.landing.LandingViewModel value;
        /**
         * Returning null for a null value lets the caller remove the click handler rather than
         * install one that would throw on click; the same instance is reused across rebinds.
         */
        public OnClickListenerImpl setValue(com.teldetro.ares.landing.LandingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here whenever this listener is attached, since setValue returns
            // null otherwise.
            this.value.openTermsOfUse(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, for restoreButtonClicked. value is non-null whenever it
     * is attached.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.teldetro.ares.landing.LandingViewModel value;
        public OnClickListenerImpl1 setValue(com.teldetro.ares.landing.LandingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.restoreButtonClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, for openPrivacyPolicy.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.teldetro.ares.landing.LandingViewModel value;
        public OnClickListenerImpl2 setValue(com.teldetro.ares.landing.LandingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openPrivacyPolicy(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, for cancelClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.teldetro.ares.landing.LandingViewModel value;
        public OnClickListenerImpl3 setValue(com.teldetro.ares.landing.LandingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cancelClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
