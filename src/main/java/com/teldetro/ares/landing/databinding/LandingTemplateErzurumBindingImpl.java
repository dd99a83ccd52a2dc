/*
 * Locates the Erzurum landing layout's views, keeps the bound LandingViewModel and wires four
 * clickable views to its methods. setVm records the model, sets a dirty bit and requests a rebind.
 * When the binding pass runs, executeBindings snapshots and clears mDirtyFlags under the lock,
 * then installs or clears the listeners. Each of the four OnClickListenerImpl classes forwards a
 * click to one model method. Their instances are created lazily and reused across passes. Property
 * notices for local field 0 arrive through onFieldChange, which marks the binding dirty the same
 * way.
 */
package com.teldetro.ares.landing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldetro.ares.landing.BR;
import com.teldetro.ares.landing.R;

public class LandingTemplateErzurumBindingImpl extends LandingTemplateErzurumBinding {

    /**
     * With no included sub-layouts, mapBindings resolves nothing through includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to fixed slots in the bindings array. Slots 5 to 31 are found by id here,
        // while slots 0 to 4 belong to the five tagged views that carry bindings, so the two
        // ranges must not overlap.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 5);
        sViewsWithIds.put(R.id.cl_top, 6);
        sViewsWithIds.put(R.id.cl_video, 7);
        sViewsWithIds.put(R.id.pv_video, 8);
        sViewsWithIds.put(R.id.iv_placeholder, 9);
        sViewsWithIds.put(R.id.vpImages, 10);
        sViewsWithIds.put(R.id.iv_singleimage, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.ll_subtitle, 13);
        sViewsWithIds.put(R.id.tv_subtitle, 14);
        sViewsWithIds.put(R.id.tv_notice2, 15);
        sViewsWithIds.put(R.id.fl_benefits, 16);
        sViewsWithIds.put(R.id.ll_benefit_1, 17);
        sViewsWithIds.put(R.id.iv_benefit_1, 18);
        sViewsWithIds.put(R.id.tv_benefit_1, 19);
        sViewsWithIds.put(R.id.ll_benefit_2, 20);
        sViewsWithIds.put(R.id.iv_benefit_2, 21);
        sViewsWithIds.put(R.id.tv_benefit_2, 22);
        sViewsWithIds.put(R.id.ll_benefit_3, 23);
        sViewsWithIds.put(R.id.iv_benefit_3, 24);
        sViewsWithIds.put(R.id.tv_benefit_3, 25);
        sViewsWithIds.put(R.id.tv_trial, 26);
        sViewsWithIds.put(R.id.tv_price, 27);
        sViewsWithIds.put(R.id.cv_action, 28);
        sViewsWithIds.put(R.id.btn_action, 29);
        sViewsWithIds.put(R.id.tv_notice, 30);
        sViewsWithIds.put(R.id.footer, 31);
    }
    // variables
    @Nullable
    private com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl3 mVmCancelClickedAndroidViewViewOnClickListener;
    /**
     * These cached listeners, with the cancel one above, are created on the first pass that sees a
     * non-null model; later passes reuse them, and setValue swaps in the current model.
     */
    @Nullable
    private com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl2 mVmOpenPrivacyPolicyAndroidViewViewOnClickListener;
    @Nullable
    private com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl mVmOpenTermsOfUseAndroidViewViewOnClickListener;
    @Nullable
    private com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl1 mVmRestoreButtonClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings fills a 32-slot array, one slot per tracked view, which the private constructor
     * then unpacks.
     */
    public LandingTemplateErzurumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private LandingTemplateErzurumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the one observed object, vm at local id 0. Each cast below
        // must match the slot fixed for it; for example, slot 29 is btn_action and slot 0 is the
        // root clParent.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Clears the tags that were used to find these five views during mapping.
        this.clParent.setTag(null);
        this.ivCancel.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvRestore.setTag(null);
        this.tvTos.setTag(null);
        // Attaches this binding to the root, so a later bind on the same view returns it rather
        // than building another.
        setRootTag(root);
        // Forces a first pass, so the listeners are applied, as null, even if setVm is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the all-fields bit, and under the 0x3 mask in
                // executeBindings it triggers the same listener pass as a vm change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value before the first pass, means a
            // pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is recognised; any other id returns false and changes nothing, telling a
        // caller that sets variables by id that this layout lacks it.
        if (BR.vm == variableId) {
            setVm((com.teldetro.ares.landing.LandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.teldetro.ares.landing.LandingViewModel Vm) {
        // Registers vm as local field 0 before storing it, so its later property notices reach
        // onFieldChange; registering null drops the old model's registration.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that vm changed, then schedules the rebind; listeners
        // are not updated inside setVm itself.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so every other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.teldetro.ares.landing.LandingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.teldetro.ares.landing.LandingViewModel VmObj, int fieldId) {
        // Only a whole-object notice marks vm dirty. A single-property change returns false
        // because nothing bound here reads a property.
        if (fieldId == BR._all) {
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
            // Copying and zeroing in one locked step means a setVm arriving during this pass sets
            // a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldetro.ares.landing.LandingViewModel vm = mVm;
        com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl vmOpenTermsOfUseAndroidViewViewOnClickListener = null;
        com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl1 vmRestoreButtonClickedAndroidViewViewOnClickListener = null;
        com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl2 vmOpenPrivacyPolicyAndroidViewViewOnClickListener = null;
        com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl3 vmCancelClickedAndroidViewViewOnClickListener = null;

        // 0x3 covers the vm bit and the all-fields bit. For example, after invalidateAll the value
        // 0x2 passes this test, and with vm null every listener local stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each listener is built once, then setValue points it at the current model and
                // returns it. setValue returns null only for a null model, which this branch
                // excludes.
                if (vm != null) {
                    // read vm::openTermsOfUse
                    vmOpenTermsOfUseAndroidViewViewOnClickListener = (((mVmOpenTermsOfUseAndroidViewViewOnClickListener == null) ? (mVmOpenTermsOfUseAndroidViewViewOnClickListener = new com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl()) : mVmOpenTermsOfUseAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::restoreButtonClicked
                    vmRestoreButtonClickedAndroidViewViewOnClickListener = (((mVmRestoreButtonClickedAndroidViewViewOnClickListener == null) ? (mVmRestoreButtonClickedAndroidViewViewOnClickListener = new com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl1()) : mVmRestoreButtonClickedAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::openPrivacyPolicy
                    vmOpenPrivacyPolicyAndroidViewViewOnClickListener = (((mVmOpenPrivacyPolicyAndroidViewViewOnClickListener == null) ? (mVmOpenPrivacyPolicyAndroidViewViewOnClickListener = new com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl2()) : mVmOpenPrivacyPolicyAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::cancelClicked
                    vmCancelClickedAndroidViewViewOnClickListener = (((mVmCancelClickedAndroidViewViewOnClickListener == null) ? (mVmCancelClickedAndroidViewViewOnClickListener = new com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl.OnClickListenerImpl3()) : mVmCancelClickedAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs after either dirty bit. When vm was null these calls pass null, so none of the
            // four views keeps a listener pointing at an earlier model.
            this.ivCancel.setOnClickListener(vmCancelClickedAndroidViewViewOnClickListener);
            this.tvPrivacy.setOnClickListener(vmOpenPrivacyPolicyAndroidViewViewOnClickListener);
            this.tvRestore.setOnClickListener(vmRestoreButtonClickedAndroidViewViewOnClickListener);
            this.tvTos.setOnClickListener(vmOpenTermsOfUseAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.teldetro.ares.landing.LandingViewModel value;
        /**
         * Returning null for a null model makes the caller install no listener at all, rather than
         * one that would call through null.
         */
        public OnClickListenerImpl setValue(com.teldetro.ares.landing.LandingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed on tvTos; passes the clicked view on to the model.
            this.value.openTermsOfUse(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.teldetro.ares.landing.LandingViewModel value;
        public OnClickListenerImpl1 setValue(com.teldetro.ares.landing.LandingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed on tvRestore by executeBindings.
            this.value.restoreButtonClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.teldetro.ares.landing.LandingViewModel value;
        public OnClickListenerImpl2 setValue(com.teldetro.ares.landing.LandingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed on tvPrivacy.
            this.value.openPrivacyPolicy(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.teldetro.ares.landing.LandingViewModel value;
        public OnClickListenerImpl3 setValue(com.teldetro.ares.landing.LandingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed on ivCancel.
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
