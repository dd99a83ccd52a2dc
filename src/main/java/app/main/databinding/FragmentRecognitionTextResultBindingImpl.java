/*
 * Keeps the recognition-result screen's views in step with two view models. A MainViewModel
 * supplies localized labels, the source and target languages and the play icon's visibility; a
 * RecognitionResultViewModel supplies the selected translation and the sound button's icon.
 * Setters and LiveData change callbacks mark what changed as bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, rereads only the LiveData the set
 * bits cover, re-registers observers, and writes the values to the views. All eight click
 * listeners go to _internalCallbackOnClick, which picks a view-model action by a numeric id and
 * does nothing when that model is null.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.R;

public class FragmentRecognitionTextResultBindingImpl extends FragmentRecognitionTextResultBinding implements app.main.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts carry their own bindings here, so mapBindings gets null for the include
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their fixed slots in the bindings
     * array. This lets mapBindings place the two flag shadow views at indices 13 and 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivSourceFlagShadow, 13);
        sViewsWithIds.put(R.id.ivTargetFlagShadow, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each click listener wraps this binding with a fixed id from 1 to 8, and that id alone picks
     * the action in _internalCallbackOnClick. These fields are final and are built once in the
     * constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the inflated tree and fills an array of 15 slots, one more than the
     * highest index used (14). Index 0 is the root.
     */
    public FragmentRecognitionTextResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentRecognitionTextResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding tracks, 0 to 5, matching the cases
        // in onFieldChange. The casts must follow the superclass constructor's parameter order, so
        // each index here has to match the slot mapBindings assigned.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tags that mapBindings used to find each bound view. This leaves the views'
        // tags free once binding is set up.
        this.btnCopy.setTag(null);
        this.btnShare.setTag(null);
        this.btnSound.setTag(null);
        this.clTranslationSource.setTag(null);
        this.clTranslationTarget.setTag(null);
        this.ivPlay.setTag(null);
        this.ivSourceLanguageFlag.setTag(null);
        this.ivTargetLanguageFlag.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSourceLanguage.setTag(null);
        this.tvTargetLanguage.setTag(null);
        this.tvTranslationSource.setTag(null);
        this.tvTranslationTarget.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback23 = new app.main.generated.callback.OnClickListener(this, 5);
        // The listeners must exist before invalidateAll runs. The first executeBindings attaches
        // them under flag 0x100 and would otherwise attach nulls.
        mCallback19 = new app.main.generated.callback.OnClickListener(this, 1);
        mCallback24 = new app.main.generated.callback.OnClickListener(this, 6);
        mCallback25 = new app.main.generated.callback.OnClickListener(this, 7);
        mCallback21 = new app.main.generated.callback.OnClickListener(this, 3);
        mCallback20 = new app.main.generated.callback.OnClickListener(this, 2);
        mCallback26 = new app.main.generated.callback.OnClickListener(this, 8);
        mCallback22 = new app.main.generated.callback.OnClickListener(this, 4);
        // Marks every input dirty and schedules the first full pass, so views are filled even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the invalidate-all bit. Every mask tested in executeBindings includes
                // 0x100 (0x15d, 0x141, 0x144, 0x148, 0x150, 0x1a2, 0x1a0, 0x182, 0x100), so one
                // full pass reruns every block.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some input changed since the last executeBindings cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 12 and 17 are the variable ids for mainViewModel and viewModel. Any other id returns false
     * so the caller knows the layout has no such variable. A value of the wrong type fails at the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Bit 0x40 appears in masks 0x141, 0x144, 0x148 and 0x150, so a new MainViewModel rereads
     * localization, both languages and play-icon visibility. It also moves their observers to the
     * new model's LiveData.
     */
    public void setMainViewModel(@Nullable app.main.ui.main.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x80 appears in masks 0x1a0 and 0x182, so a new view model rereads both the selected
     * translation and the sound icon.
     */
    public void setViewModel(@Nullable app.main.ui.main.recognitionResult.RecognitionResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelLocalization((androidx.lifecycle.LiveData<app.main.data.model.response.Localization>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnSoundIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMainViewModelTranslationSource((androidx.lifecycle.LiveData<app.main.data.model.response.Language>) object, fieldId);
            case 3 :
                return onChangeMainViewModelPlayIconVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeMainViewModelTranslationTarget((androidx.lifecycle.LiveData<app.main.data.model.response.Language>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedTranslation((androidx.lifecycle.MutableLiveData<app.main.data.model.response.RecognizedResponseData>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, marks the bit. Any other id is ignored
     * and returns false, as in the five handlers below.
     */
    private boolean onChangeMainViewModelLocalization(androidx.lifecycle.LiveData<app.main.data.model.response.Localization> MainViewModelLocalization, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnSoundIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnSoundIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelTranslationSource(androidx.lifecycle.LiveData<app.main.data.model.response.Language> MainViewModelTranslationSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelPlayIconVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> MainViewModelPlayIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelTranslationTarget(androidx.lifecycle.LiveData<app.main.data.model.response.Language> MainViewModelTranslationTarget, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTranslation(androidx.lifecycle.MutableLiveData<app.main.data.model.response.RecognizedResponseData> ViewModelSelectedTranslation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and triggers another pass, instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views whenever a model or value is null. Strings become null,
        // which clears texts and descriptions, and ints become 0. For example, with no
        // MainViewModel, ivPlay gets visibility 0, which is View.VISIBLE.
        java.lang.String mainViewModelLocalizationTextAutoPlayingVoice = null;
        java.lang.String stringValueOfViewModelSelectedTranslationText = null;
        app.main.data.model.response.Language mainViewModelTranslationSourceValue = null;
        int mainViewModelPlayIconVisibilityValue = 0;
        java.lang.String stringValueOfViewModelSelectedTranslationInput = null;
        java.lang.String mainViewModelLocalizationTxtShareApplication = null;
        java.lang.String mainViewModelLocalizationCopiedToClipboard = null;
        java.lang.String mainViewModelTranslationSourceLanguage = null;
        androidx.lifecycle.MutableLiveData<app.main.data.model.response.RecognizedResponseData> viewModelSelectedTranslation = null;
        app.main.data.model.response.Localization mainViewModelLocalizationValue = null;
        java.lang.String mainViewModelTranslationTargetName = null;
        java.lang.String mainViewModelTranslationSourceName = null;
        app.main.data.model.response.Language mainViewModelTranslationTargetValue = null;
        java.lang.String mainViewModelTranslationTargetLanguage = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.Language> mainViewModelTranslationSource = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.Localization> mainViewModelLocalization = null;
        app.main.data.model.response.RecognizedResponseData viewModelSelectedTranslationValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> mainViewModelPlayIconVisibility = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.Language> mainViewModelTranslationTarget = null;
        app.main.ui.main.MainViewModel mainViewModel = mMainViewModel;
        int viewModelBtnSoundIconValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnSoundIcon = null;
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;


        // 0x15d is 0x100, 0x40, 0x10, 0x8, 0x4 and 0x1 combined: invalidate-all, the MainViewModel
        // itself, or any of its four observed LiveData.
        if ((dirtyFlags & 0x15dL) != 0) {



            // 0x141 is invalidate-all, the MainViewModel, or its localization.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.localization
                        mainViewModelLocalization = mainViewModel.getLocalization();
                    }
                    // This runs even when the LiveData is null, so a replaced or cleared model's
                    // old observer is dropped. Slot 0 routes later changes back to bit 0x1.
                    updateLiveDataRegistration(0, mainViewModelLocalization);


                    if (mainViewModelLocalization != null) {
                        // read mainViewModel.localization.getValue()
                        mainViewModelLocalizationValue = mainViewModelLocalization.getValue();
                    }


                    // A null Localization leaves all three strings null.
                    if (mainViewModelLocalizationValue != null) {
                        // read mainViewModel.localization.getValue().textAutoPlayingVoice
                        mainViewModelLocalizationTextAutoPlayingVoice = mainViewModelLocalizationValue.getTextAutoPlayingVoice();
                        // read mainViewModel.localization.getValue().copiedToClipboard
                        mainViewModelLocalizationCopiedToClipboard = mainViewModelLocalizationValue.getCopiedToClipboard();
                        // read mainViewModel.localization.getValue().txtShareApplication
                        mainViewModelLocalizationTxtShareApplication = mainViewModelLocalizationValue.getTxtShareApplication();
                    }
            }
            // 0x144 covers invalidate-all, the MainViewModel, or its translation source (bit 0x4).
            if ((dirtyFlags & 0x144L) != 0) {



                    if (mainViewModel != null) {
                        // read mainViewModel.translationSource
                        mainViewModelTranslationSource = mainViewModel.getTranslationSource();
                    }
                    updateLiveDataRegistration(2, mainViewModelTranslationSource);


                    if (mainViewModelTranslationSource != null) {
                        // read mainViewModel.translationSource.getValue()
                        mainViewModelTranslationSourceValue = mainViewModelTranslationSource.getValue();
                    }


                    if (mainViewModelTranslationSourceValue != null) {
                        // read mainViewModel.translationSource.getValue().name
                        mainViewModelTranslationSourceName = mainViewModelTranslationSourceValue.getName();
                        // read mainViewModel.translationSource.getValue().language
                        mainViewModelTranslationSourceLanguage = mainViewModelTranslationSourceValue.getLanguage();
                    }
            }
            // 0x148 covers invalidate-all, the MainViewModel, or its play-icon visibility (bit
            // 0x8).
            if ((dirtyFlags & 0x148L) != 0) {



                    if (mainViewModel != null) {
                        // read mainViewModel.playIconVisibility
                        mainViewModelPlayIconVisibility = mainViewModel.getPlayIconVisibility();
                    }
                    updateLiveDataRegistration(3, mainViewModelPlayIconVisibility);


                    // safeUnbox turns a null Integer into 0, so an unset value still gives a valid
                    // visibility.
                    if (mainViewModelPlayIconVisibility != null) {
                        // read mainViewModel.playIconVisibility.getValue()
                        mainViewModelPlayIconVisibilityValue = ViewDataBinding.safeUnbox(mainViewModelPlayIconVisibility.getValue());
                    }
            }
            // 0x150 covers invalidate-all, the MainViewModel, or its translation target (bit
            // 0x10).
            if ((dirtyFlags & 0x150L) != 0) {



                    if (mainViewModel != null) {
                        // read mainViewModel.translationTarget
                        mainViewModelTranslationTarget = mainViewModel.getTranslationTarget();
                    }
                    updateLiveDataRegistration(4, mainViewModelTranslationTarget);


                    if (mainViewModelTranslationTarget != null) {
                        // read mainViewModel.translationTarget.getValue()
                        mainViewModelTranslationTargetValue = mainViewModelTranslationTarget.getValue();
                    }


                    if (mainViewModelTranslationTargetValue != null) {
                        // read mainViewModel.translationTarget.getValue().name
                        mainViewModelTranslationTargetName = mainViewModelTranslationTargetValue.getName();
                        // read mainViewModel.translationTarget.getValue().language
                        mainViewModelTranslationTargetLanguage = mainViewModelTranslationTargetValue.getLanguage();
                    }
            }
        }
        // 0x1a2 is 0x100, 0x80, 0x20 and 0x2: invalidate-all, the RecognitionResultViewModel, or
        // either of its observed LiveData.
        if ((dirtyFlags & 0x1a2L) != 0) {

            // 0x1a0 limits this block to the selected translation (bit 0x20), leaving a
            // sound-icon-only change (0x2) to skip it.
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedTranslation
                    viewModelSelectedTranslation = viewModel.getSelectedTranslation();
                }
                updateLiveDataRegistration(5, viewModelSelectedTranslation);


                if (viewModelSelectedTranslation != null) {
                    // read viewModel.selectedTranslation.getValue()
                    viewModelSelectedTranslationValue = viewModelSelectedTranslation.getValue();
                }


                // The input goes to the source text view and the text to the target one (see
                // below). A null value clears both.
                if (viewModelSelectedTranslationValue != null) {
                    // read viewModel.selectedTranslation.getValue().text
                    stringValueOfViewModelSelectedTranslationText = viewModelSelectedTranslationValue.getText();
                    // read viewModel.selectedTranslation.getValue().input
                    stringValueOfViewModelSelectedTranslationInput = viewModelSelectedTranslationValue.getInput();
                }
            }
        }
        // 0x182 covers invalidate-all, the view model, or its sound icon (bit 0x2). A null Integer
        // is unboxed to 0 before it reaches iconResource.
        if ((dirtyFlags & 0x182L) != 0) {



                if (viewModel != null) {
                    // read viewModel.btnSoundIcon
                    viewModelBtnSoundIcon = viewModel.getBtnSoundIcon();
                }
                updateLiveDataRegistration(1, viewModelBtnSoundIcon);


                if (viewModelBtnSoundIcon != null) {
                    // read viewModel.btnSoundIcon.getValue()
                    viewModelBtnSoundIconValue = ViewDataBinding.safeUnbox(viewModelBtnSoundIcon.getValue());
                }
        }
        // The same mask as the localization read, so descriptions change only when that data was
        // reread. The sound button and the play icon share one description string.
        if ((dirtyFlags & 0x141L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.btnCopy.setContentDescription(mainViewModelLocalizationCopiedToClipboard);
                this.btnShare.setContentDescription(mainViewModelLocalizationTxtShareApplication);
                this.btnSound.setContentDescription(mainViewModelLocalizationTextAutoPlayingVoice);
                this.ivPlay.setContentDescription(mainViewModelLocalizationTextAutoPlayingVoice);
            }
        }
        // Only a full invalidation reattaches listeners. They are fixed objects, and the
        // dispatcher reads the current view-model fields on each click, so swapping models needs
        // no reattach.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnCopy.setOnClickListener(mCallback25);
            this.btnShare.setOnClickListener(mCallback24);
            this.btnSound.setOnClickListener(mCallback26);
            this.clTranslationSource.setOnClickListener(mCallback19);
            this.clTranslationTarget.setOnClickListener(mCallback21);
            this.ivPlay.setOnClickListener(mCallback23);
            this.tvTranslationSource.setOnClickListener(mCallback20);
            this.tvTranslationTarget.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.google.android.material.button.MaterialButton btnSound = this.btnSound;
            app.main.utils.BindingAdaptersKt.iconResource(btnSound, viewModelBtnSoundIconValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // The int goes straight to setVisibility, so the LiveData must hold a View constant,
            // for example 0 for VISIBLE or 8 for GONE.
            this.ivPlay.setVisibility(mainViewModelPlayIconVisibilityValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {

                if (getBuildSdkInt() >= 4) {

                    this.ivSourceLanguageFlag.setContentDescription(mainViewModelTranslationSourceName);
                    this.ivTargetLanguageFlag.setContentDescription(mainViewModelTranslationSourceName);
                }
                // The language value is passed on to the setFlag adapter, and the name becomes the
                // label text.
                app.main.utils.BindingAdaptersKt.setFlag(this.ivSourceLanguageFlag, mainViewModelTranslationSourceLanguage);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSourceLanguage, mainViewModelTranslationSourceName);
        }
        if ((dirtyFlags & 0x150L) != 0) {

                app.main.utils.BindingAdaptersKt.setFlag(this.ivTargetLanguageFlag, mainViewModelTranslationTargetLanguage);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTargetLanguage, mainViewModelTranslationTargetName);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTranslationSource, stringValueOfViewModelSelectedTranslationInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTranslationTarget, stringValueOfViewModelSelectedTranslationText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainViewModel != null
        boolean mainViewModelJavaLangObjectNull = false;
        // mainViewModel
        app.main.ui.main.MainViewModel mainViewModel = mMainViewModel;
        // viewModel
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Clicks on the source container (1) and source text (2) open the source detail; clicks on
        // the target container (3) and target text (4) open the result detail. ivPlay (5) plays,
        // btnShare (6) shares, btnCopy (7) copies, and btnSound (8) goes to the main model. An id
        // outside 1 to 8 does nothing.
        switch(sourceId) {
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.playPronunciation();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openSourceDetail();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.shareTranslation();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.copyToClipBoard();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openResultDetail();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openSourceDetail();
                }
                break;
            }
            // Unlike the other cases, the sound button acts on the MainViewModel, not the screen's
            // own view model.
            case 8: {
                // mainViewModel != null
                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {



                    mainViewModel.toggleAutoPlay();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openResultDetail();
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
        flag 2 (0x4L): mainViewModel.translationSource
        flag 3 (0x8L): mainViewModel.playIconVisibility
        flag 4 (0x10L): mainViewModel.translationTarget
        flag 5 (0x20L): viewModel.selectedTranslation
        flag 6 (0x40L): mainViewModel
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
