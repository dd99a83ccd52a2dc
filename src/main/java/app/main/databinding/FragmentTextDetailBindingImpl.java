/*
 * Binds the text-detail screen's buttons, flag image and text views to two view models:
 * MainViewModel supplies the buttons' content descriptions through its localization LiveData, and
 * RecognitionResultViewModel supplies the sound-button icon and the detail LiveData (language and
 * text). Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads just the sources whose
 * bits are set, and pushes the values to the views. The three button clicks come back through
 * OnClickListener instances tagged with source ids 1 to 3 and are routed by
 * _internalCallbackOnClick to view model methods.
 */
package app.main.databinding;

import android.view.View;

import app.main.R;

public class FragmentTextDetailBindingImpl extends FragmentTextDetailBinding implements app.main.generated.callback.OnClickListener.Listener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ivTargetFlagShadow needs an id lookup, landing in slot 7; mapBindings fills the
        // other slots from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivTargetFlagShadow, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback28;

    public FragmentTextDetailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7, where slot 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTextDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: slot 0 localization, slot 1 btnSoundIcon, slot
        // 2 detail, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // With the views mapped, their binding tags are cleared so the tags no longer carry
        // binding markers.
        this.btnCopy.setTag(null);
        this.btnShare.setTag(null);
        this.btnSound.setTag(null);
        this.ivTargetLanguageFlag.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTargetLanguage.setTag(null);
        this.tvTranslationTarget.setTag(null);
        // Tags the root with this binding so a later lookup of the binding from the root view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback29 = new app.main.generated.callback.OnClickListener(this, 2);
        mCallback30 = new app.main.generated.callback.OnClickListener(this, 3);
        mCallback28 = new app.main.generated.callback.OnClickListener(this, 1);
        // Must run after the listeners exist, because the first pass installs them under the
        // invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x20 alone is inside every mask in executeBindings
                // (0x29, 0x36, 0x32, 0x34, 0x20), so one pass rebinds everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial all-ones value before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the same ones the setters pass to notifyPropertyChanged; any other id
        // returns false, telling the caller this layout has no such variable.
        if (12 == variableId) {
            setMainViewModel((app.main.ui.main.MainViewModel) variable);
        }
        else if (17 == variableId) {
            setViewModel((app.main.ui.main.recognitionResult.RecognitionResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@androidx.annotation.Nullable app.main.ui.main.MainViewModel MainViewModel) {
        // The new reference itself is not observed; its localization LiveData is only registered
        // on the next pass.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // 0x8 lies inside mask 0x29, so the next pass re-reads localization from the new view
            // model and moves the observer to its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable app.main.ui.main.recognitionResult.RecognitionResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies inside both 0x32 and 0x34, so the sound icon and the detail are both
            // re-read from the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration; returning true makes the
        // base class schedule a rebind, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelLocalization((androidx.lifecycle.LiveData<app.main.data.model.response.Localization>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnSoundIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDetail((androidx.lifecycle.MutableLiveData<app.main.ui.main.recognitionResult.RecognitionResultViewModel.DetailData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModelLocalization(androidx.lifecycle.LiveData<app.main.data.model.response.Localization> MainViewModelLocalization, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData emission reports; any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is only in mask 0x29, so an emission refreshes the three descriptions
                    // and leaves the view-model blocks alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnSoundIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnSoundIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in 0x36 and 0x32 but not 0x34, so only the icon is recomputed, not
                    // the detail views.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetail(androidx.lifecycle.MutableLiveData<app.main.ui.main.recognitionResult.RecognitionResultViewModel.DetailData> ViewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is in 0x36 and 0x34 but not 0x32, so only the flag, language name and
                    // text are recomputed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the view model fields into locals so a setter running concurrently cannot swap
        // them halfway through the pass.
        app.main.ui.main.MainViewModel mainViewModel = mMainViewModel;
        int viewModelBtnSoundIconGetValue = 0;
        java.lang.String stringValueTextAutoPlayingVoice = null;
        java.lang.String stringValueTxtShareApplication = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.Localization> mainViewModelLocalization = null;
        app.main.data.model.response.Language detailDataLanguage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnSoundIcon = null;
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        java.lang.String stringValueCopiedToClipboard = null;
        app.main.data.model.response.Localization mainViewModelLocalizationGetValue = null;
        java.lang.String detailDataLanguageGetLanguageApp = null;
        java.lang.Integer viewModelBtnSoundIconGetValue1 = null;
        androidx.lifecycle.MutableLiveData<app.main.ui.main.recognitionResult.RecognitionResultViewModel.DetailData> viewModelDetail = null;
        java.lang.String detailDataLanguageGetLanguage = null;
        app.main.ui.main.recognitionResult.RecognitionResultViewModel.DetailData detailDataValue = null;
        java.lang.String detailDataLabelText = null;

        // 0x29 is invalidate-all 0x20, mainViewModel 0x8 and localization 0x1. Example: a
        // localization emission sets 0x1; 0x1 & 0x29 is nonzero, so this block runs, while 0x1 &
        // 0x36 is 0 and the viewModel block is skipped.
        if ((dirtyFlags & 0x29L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.localization
                    mainViewModelLocalization = mainViewModel.getLocalization();
                }
                // Called even when the LiveData is null, so slot 0 is re-pointed or released
                // whenever the view model changes.
                updateLiveDataRegistration(0, mainViewModelLocalization);


                if (mainViewModelLocalization != null) {
                    // read mainViewModel.localization.getValue()
                    mainViewModelLocalizationGetValue = mainViewModelLocalization.getValue();
                }


                // With no localization value, all three strings stay null and the buttons'
                // descriptions are set to null.
                if (mainViewModelLocalizationGetValue != null) {
                    // read mainViewModel.localization.getValue().getTextAutoPlayingVoice()
                    stringValueTextAutoPlayingVoice = mainViewModelLocalizationGetValue.getTextAutoPlayingVoice();
                    // read mainViewModel.localization.getValue().getTxtShareApplication()
                    stringValueTxtShareApplication = mainViewModelLocalizationGetValue.getTxtShareApplication();
                    // read mainViewModel.localization.getValue().getCopiedToClipboard()
                    stringValueCopiedToClipboard = mainViewModelLocalizationGetValue.getCopiedToClipboard();
                }
        }
        // 0x36 is the union of the two inner masks, so it is entered if either the icon or the
        // detail needs work.
        if ((dirtyFlags & 0x36L) != 0) {

            // 0x32 is invalidate-all 0x20, viewModel 0x10 and btnSoundIcon 0x2.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnSoundIcon
                        viewModelBtnSoundIcon = viewModel.getBtnSoundIcon();
                    }
                    updateLiveDataRegistration(1, viewModelBtnSoundIcon);


                    if (viewModelBtnSoundIcon != null) {
                        // read viewModel.btnSoundIcon.getValue()
                        viewModelBtnSoundIconGetValue1 = viewModelBtnSoundIcon.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.btnSoundIcon.getValue())
                    viewModelBtnSoundIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnSoundIconGetValue1);
            }
            // 0x34 is invalidate-all 0x20, viewModel 0x10 and detail 0x4.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detail
                        viewModelDetail = viewModel.getDetail();
                    }
                    updateLiveDataRegistration(2, viewModelDetail);


                    if (viewModelDetail != null) {
                        // read viewModel.detail.getValue()
                        detailDataValue = viewModelDetail.getValue();
                    }


                    // A null detail value leaves language and text null, which clears the flag
                    // description and both text views below.
                    if (detailDataValue != null) {
                        // read viewModel.detail.getValue().language
                        detailDataLanguage = detailDataValue.getLanguage();
                        // read viewModel.detail.getValue().getText()
                        detailDataLabelText = detailDataValue.getText();
                    }


                    // getLanguage feeds setFlag, while getName feeds both the text view and the
                    // flag's content description.
                    if (detailDataLanguage != null) {
                        // read viewModel.detail.getValue().language.getLanguage()
                        detailDataLanguageGetLanguage = detailDataLanguage.getLanguage();
                        // read viewModel.detail.getValue().language.getName()
                        detailDataLanguageGetLanguageApp = detailDataLanguage.getName();
                    }
            }
        }
        // Uses the same mask as the read block above, so the strings are always computed in the
        // same pass that applies them.
        if ((dirtyFlags & 0x29L) != 0) {

            // Compares the device's SDK level; at level 4 or above the three descriptions are
            // applied.
            if (getBuildSdkInt() >= 4) {
                this.btnCopy.setContentDescription(stringValueCopiedToClipboard);
                this.btnShare.setContentDescription(stringValueTxtShareApplication);
                this.btnSound.setContentDescription(stringValueTextAutoPlayingVoice);
            }
        }
        // The listener objects are final and never change, so they are installed only on a full
        // invalidate.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnCopy.setOnClickListener(mCallback29);
            this.btnShare.setOnClickListener(mCallback28);
            this.btnSound.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            app.main.utils.BindingAdaptersKt.iconResource(this.btnSound, viewModelBtnSoundIconGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.ivTargetLanguageFlag.setContentDescription(detailDataLanguageGetLanguageApp);
            }
            // Receives null when there is no detail or language; how that is shown is up to
            // setFlag.
            app.main.utils.BindingAdaptersKt.setFlag(this.ivTargetLanguageFlag, detailDataLanguageGetLanguage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTargetLanguage, detailDataLanguageGetLanguageApp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTranslationTarget, detailDataLabelText);
        }
    }
    /**
     * Reads both view model fields once into locals; a click on a button whose view model is null
     * is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // mainViewModel != null
        boolean mainViewModelJavaLangObjectNull = false;
        // mainViewModel
        app.main.ui.main.MainViewModel mainViewModel = mMainViewModel;



        switch(sourceId) {
            // Source 3 (btnSound) acts on mainViewModel, unlike sources 1 and 2, which act on
            // viewModel.
            case 3: {
                // mainViewModel != null
                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {
                    // mainViewModel.toggleAutoPlay()
                    mainViewModel.toggleAutoPlay();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.copyToClipBoard()
                    viewModel.copyToClipBoard();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.shareTranslation()
                    viewModel.shareTranslation();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainViewModel.localization
        flag 1 (0x2L): viewModel.btnSoundIcon
        flag 2 (0x4L): viewModel.detail
        flag 3 (0x8L): mainViewModel
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
