/*
 * Keeps the object-result layout in step with two view models and an adapter. Setters and LiveData
 * change callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, reads only the values whose bits are set, and writes them into the matching
 * views. Three LiveData sources are tracked in local slots 0 to 2; their change callbacks reach
 * onFieldChange, which sets the matching bit. The close, copy, share and speak icons each get a
 * listener with its own id, and _internalCallbackOnClick forwards each click to the current
 * RecognitionResultViewModel when one is set.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.R;

/**
 * Implementing Listener lets the four OnClickListener instances call _internalCallbackOnClick on
 * this binding with their ids.
 */
public class FragmentRecognitionObjectResultBindingImpl extends FragmentRecognitionObjectResultBinding implements app.main.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. These three views have no bound
        // expressions, so they are found by id and land in slots 9, 10 and 11. Slots 0 to 8 hold
        // the root and the views that bindings write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flResults, 9);
        sViewsWithIds.put(R.id.cvResult, 10);
        sViewsWithIds.put(R.id.seperator, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each listener carries the id that _internalCallbackOnClick switches on. mCallback1 is for
     * copy, mCallback2 for speak, mCallback3 for share and mCallback4 for close, as wired in
     * executeBindings.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentRecognitionObjectResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-entry array indexed by slot. The private
        // constructor casts each slot to its view type, so the slot numbers here and in
        // sViewsWithIds must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRecognitionObjectResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots used with updateLiveDataRegistration: 0 is the
        // selected translation, 1 the localization and 2 the play icon visibility. The casts map
        // slot 7 to close, 4 to copy, 6 to share, 5 to speak, 0 to the root, 1 to the list, 2 to
        // the title and 3 to the body.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags used while mapping frees each view's tag. setRootTag then stores this
        // binding on the root view.
        this.ivRecognitionResultClose.setTag(null);
        this.ivRecognitionResultCopy.setTag(null);
        this.ivRecognitionResultShare.setTag(null);
        this.ivRecognitionResultSpeak.setTag(null);
        // Slot 8 has no public field. executeBindings writes the localized txtOtherObjects string
        // into it.
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.recognitionObjectResult.setTag(null);
        this.rvRecognitionResult.setTag(null);
        this.tvRecognitionResultBody.setTag(null);
        this.tvRecognitionResultTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new app.main.generated.callback.OnClickListener(this, 4);
        mCallback2 = new app.main.generated.callback.OnClickListener(this, 2);
        mCallback3 = new app.main.generated.callback.OnClickListener(this, 3);
        mCallback1 = new app.main.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask that executeBindings tests (0x4e, 0x4a, 0x4c,
                // 0x61, 0x50 and 0x40). This single bit therefore forces every value to be re-read
                // and every view to be rewritten.
                mDirtyFlags = 0x40L;
        }
        // Schedules the pass instead of running the bindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. The check does not look at which
            // views would change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged: 12 for the main view
        // model, 1 for the adapter and 17 for the view model. An unknown id returns false and
        // changes nothing. A value of the wrong type for a known id fails the cast.
        if (12 == variableId) {
            setMainViewModel((app.main.ui.main.MainViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((app.main.ui.main.recognitionResult.objectResult.TranslationRecyclerViewAdapter) variable);
        }
        else if (17 == variableId) {
            setViewModel((app.main.ui.main.recognitionResult.RecognitionResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable app.main.ui.main.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x4a and 0x4c. A new main view model therefore re-fetches and
            // re-registers the localization and play icon LiveData, so slots 1 and 2 follow the
            // new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setAdapter(@Nullable app.main.ui.main.recognitionResult.objectResult.TranslationRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x10 appears only in 0x50, so swapping the adapter reruns just the
            // BindingAdaptersKt.setAdapter call on the RecyclerView.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable app.main.ui.main.recognitionResult.RecognitionResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears only in 0x61, so a new view model re-reads selectedTranslation and
            // rewrites the title and body. The click handlers read mViewModel at click time and
            // need no rebind.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Returning true
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedTranslation((androidx.lifecycle.MutableLiveData<app.main.data.model.response.RecognizedResponseData>) object, fieldId);
            case 1 :
                return onChangeMainViewModelLocalization((androidx.lifecycle.LiveData<app.main.data.model.response.Localization>) object, fieldId);
            case 2 :
                return onChangeMainViewModelPlayIconVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTranslation(androidx.lifecycle.MutableLiveData<app.main.data.model.response.RecognizedResponseData> ViewModelSelectedTranslation, int fieldId) {
        // Only fieldId 0, a change to the whole LiveData value, sets the bit. Any other id returns
        // false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelLocalization(androidx.lifecycle.LiveData<app.main.data.model.response.Localization> MainViewModelLocalization, int fieldId) {
        // Bit 0x2 falls only within 0x4a, so a new Localization rewrites the copy icon's content
        // description and the other-objects text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelPlayIconVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> MainViewModelPlayIconVisibility, int fieldId) {
        // Bit 0x4 falls only within 0x4c, so a visibility change re-reads playIconVisibility and
        // updates only the speak icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0. When a branch is skipped because its bits are clear,
        // the view update guarded by the same mask below is skipped too, so unset locals are never
        // written to views.
        java.lang.String mainViewModelLocalizationTxtOtherObjects = null;
        java.lang.String mainViewModelLocalizationCopiedToClipboard = null;
        app.main.ui.main.MainViewModel mainViewModel = mMainViewModel;
        androidx.lifecycle.MutableLiveData<app.main.data.model.response.RecognizedResponseData> viewModelSelectedTranslation = null;
        int androidxDatabindingViewDataBindingSafeUnboxMainViewModelPlayIconVisibilityGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> mainViewModelPlayIconVisibility = null;
        app.main.ui.main.recognitionResult.objectResult.TranslationRecyclerViewAdapter adapter = mAdapter;
        app.main.data.model.response.RecognizedResponseData viewModelSelectedTranslationGetValue = null;
        java.lang.String viewModelSelectedTranslationText = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.Localization> mainViewModelLocalization = null;
        app.main.data.model.response.Localization mainViewModelLocalizationGetValue = null;
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        java.lang.String viewModelSelectedTranslationInput = null;

        // 0x4e is the union of 0x4a and 0x4c. For example, flags of 0x4 alone pass here and pass
        // 0x4c but fail 0x4a, so only playIconVisibility is read.
        if ((dirtyFlags & 0x4eL) != 0) {


            if ((dirtyFlags & 0x4aL) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.localization
                        mainViewModelLocalization = mainViewModel.getLocalization();
                    }
                    // Registration runs even when mainViewModel is null, passing null into slot 1.
                    // This drops any observer left on a previous model's LiveData.
                    updateLiveDataRegistration(1, mainViewModelLocalization);


                    if (mainViewModelLocalization != null) {
                        // read mainViewModel.localization.getValue()
                        mainViewModelLocalizationGetValue = mainViewModelLocalization.getValue();
                    }

                    // A null Localization value leaves both strings null, and null is then written
                    // to the content description and the text.
                    if (mainViewModelLocalizationGetValue != null) {
                        // read mainViewModel.localization.getValue().txtOtherObjects
                        mainViewModelLocalizationTxtOtherObjects = mainViewModelLocalizationGetValue.getTxtOtherObjects();
                        // read mainViewModel.localization.getValue().copiedToClipboard
                        mainViewModelLocalizationCopiedToClipboard = mainViewModelLocalizationGetValue.getCopiedToClipboard();
                    }
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.playIconVisibility
                        mainViewModelPlayIconVisibility = mainViewModel.getPlayIconVisibility();
                    }
                    updateLiveDataRegistration(2, mainViewModelPlayIconVisibility);


                    if (mainViewModelPlayIconVisibility != null) {
                        // read mainViewModel.playIconVisibility.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxMainViewModelPlayIconVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelPlayIconVisibility.getValue());
                    }
            }
        }
        // Mask 0x61 catches a full invalidation (0x40), a new view model (0x20) and a new
        // selectedTranslation value (0x1).
        if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectedTranslation
                        viewModelSelectedTranslation = viewModel.getSelectedTranslation();
                    }
                    // Passing null when there is no view model unregisters slot 0 from the
                    // previous LiveData.
                    updateLiveDataRegistration(0, viewModelSelectedTranslation);


                    if (viewModelSelectedTranslation != null) {
                        // read viewModel.selectedTranslation.getValue()
                        viewModelSelectedTranslationGetValue = viewModelSelectedTranslation.getValue();
                    }

                    // With no selected translation, the title and body are both set to null.
                    if (viewModelSelectedTranslationGetValue != null) {
                        // read viewModel.selectedTranslation.getValue().text
                        viewModelSelectedTranslationText = viewModelSelectedTranslationGetValue.getText();
                        // read viewModel.selectedTranslation.getValue().input
                        viewModelSelectedTranslationInput = viewModelSelectedTranslationGetValue.getInput();
                    }
        }
        // Listeners are attached only when bit 0x40 is set, because the listener objects never
        // change after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivRecognitionResultClose.setOnClickListener(mCallback4);
            this.ivRecognitionResultCopy.setOnClickListener(mCallback1);
            this.ivRecognitionResultShare.setOnClickListener(mCallback3);
            this.ivRecognitionResultSpeak.setOnClickListener(mCallback2);
        }
        // Runs for the localization bit 0x2, the main view model bit 0x8, or a full invalidation
        // 0x40.
        if ((dirtyFlags & 0x4aL) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.ivRecognitionResultCopy.setContentDescription(mainViewModelLocalizationCopiedToClipboard);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mainViewModelLocalizationTxtOtherObjects);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            this.ivRecognitionResultSpeak.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMainViewModelPlayIconVisibilityGetValue);
        }
        // Runs for bit 0x10 or 0x40. The adapter passed on may be null.
        if ((dirtyFlags & 0x50L) != 0) {

            app.main.utils.BindingAdaptersKt.setAdapter(this.rvRecognitionResult, adapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The body gets the text and the title gets the input, both taken from the same
            // RecognizedResponseData value read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecognitionResultBody, viewModelSelectedTranslationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecognitionResultTitle, viewModelSelectedTranslationInput);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. An id with no case
        // does nothing.
        switch(sourceId) {
            // Id 3 belongs to the share icon.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;



                // A click while no view model is set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.shareTranslation();
                }
                break;
            }
            // Id 1 belongs to the copy icon.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.copyToClipBoard();
                }
                break;
            }
            // Id 2 belongs to the speak icon, which executeBindings may hide through
            // playIconVisibility.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.playPronunciation();
                }
                break;
            }
            // Id 4 belongs to the close icon.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismissSheet();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedTranslation
        flag 1 (0x2L): mainViewModel.localization
        flag 2 (0x4L): mainViewModel.playIconVisibility
        flag 3 (0x8L): mainViewModel
        flag 4 (0x10L): adapter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
