/*
 * Concrete binding for the current-ticket list that keeps the loading indicator's visibility in
 * step with the view model's progress value. A long bit set records what changed, and each of
 * three events sets one bit and requests a rebind: setting the model, a change to its progress, or
 * a full invalidation. executeBindings later takes and clears those bits under the lock. It then
 * reads progress afresh, re-registers an observer on it and writes the value to the loading view.
 */
package com.teldetro.desk360.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.BR;
import com.teldetro.desk360.R;

public class FragmentCurrentTicketListBindingImpl extends FragmentCurrentTicketListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array for views found by id; slots 0 and 1 (the
        // root and the loading view) are absent because they are found by their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout_current, 2);
        sViewsWithIds.put(R.id.image_empty_current, 3);
        sViewsWithIds.put(R.id.empty_current_subTitle, 4);
        sViewsWithIds.put(R.id.open_messageform_empty_current_list, 5);
        sViewsWithIds.put(R.id.ticket_list_empty_button_text, 6);
        sViewsWithIds.put(R.id.ticketListEmptyButtonIcon, 7);
        sViewsWithIds.put(R.id.current_ticket_list, 8);
    }

    public FragmentCurrentTicketListBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Nine slots cover indices 0 through 8, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCurrentTicketListBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // One local field is reserved for the observed progress value, which uses registration
        // slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.teldetro.desk360.themev2.Desk360CurrentEmptyTicketSubTitle) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.teldetro.desk360.helper.Desk360Loading) bindings[1]
            , (com.teldetro.desk360.themev2.Desk360TicketListEmptyButton) bindings[5]
            , (com.teldetro.desk360.themev2.Desk360TicketListEmptyButtonIcon) bindings[7]
            , (com.teldetro.desk360.themev2.Desk360TicketListEmptyButtonText) bindings[6]
            , (com.teldetro.desk360.themev2.Desk360TicketListRootLayout) bindings[0]
            );
        // Clears the binding tags that were used to locate these two views during mapping.
        this.loadingCurrentTicket.setTag(null);
        this.ticketListEmptyCurrentRootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the current progress to the
        // loading view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by the catch-all flag;
                // executeBindings treats it like any other bit in mask 0x7.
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
        // Returns false for any other id so callers know the variable does not belong to this
        // layout.
        if (BR.viewModelList == variableId) {
            setViewModelList((com.teldetro.desk360.viewmodel.TicketListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModelList(@Nullable com.teldetro.desk360.viewmodel.TicketListViewModel ViewModelList) {
        this.mViewModelList = ViewModelList;
        synchronized(this) {
            // Marks the model as changed; the progress observable is fetched from the new model
            // during the next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners observing this binding itself, separately from the rebind request
        // that follows.
        notifyPropertyChanged(BR.viewModelList);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the progress ObservableInt registered in executeBindings; any other
                // slot reports no change.
                return onChangeViewModelListProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListProgress(androidx.databinding.ObservableInt ViewModelListProgress, int fieldId) {
        // Only a whole-object change notification marks progress dirty; other field ids return
        // false, so no rebind is triggered.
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
            // Copying and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelListProgress = 0;
        com.teldetro.desk360.viewmodel.TicketListViewModel viewModelList = mViewModelList;
        androidx.databinding.ObservableInt viewModelListProgress = null;

        // Mask 0x7 combines the progress, model and invalidate-all bits, so any one of them
        // refreshes the value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModelList != null) {
                    // read viewModelList.progress
                    viewModelListProgress = viewModelList.getProgress();
                }
                // Re-registering on every pass moves the listener to the current model's progress;
                // passing null drops the old registration when there is no model.
                updateRegistration(0, viewModelListProgress);


                // With no model or no progress the value stays 0; for example, a null model leaves
                // the loading view at visibility 0, which is View.VISIBLE.
                if (viewModelListProgress != null) {
                    // read viewModelList.progress.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelListProgress = viewModelListProgress.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The raw int is handed to setVisibility, so progress must hold View.VISIBLE,
            // INVISIBLE or GONE rather than a percentage.
            this.loadingCurrentTicket.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelListProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelList.progress
        flag 1 (0x2L): viewModelList
        flag 2 (0x4L): null
    flag mapping end*/
}
