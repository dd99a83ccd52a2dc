/*
 * Binds the home screen layout to a MainViewModel and a tip-text LiveData, forwarding clicks on
 * its buttons and radio group to the view model and pushing view-model state back into the views.
 * Setters and LiveData change callbacks raise bits in a shared dirty-flag word and request a
 * rebind. executeBindings later takes and clears that word, reads only the sources whose bits are
 * set, and writes only the views those sources feed. Each listener calls back into one of two
 * dispatch methods with a small integer source id, and every access to the dirty word synchronizes
 * on the binding itself.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.R;

/**
 * Implements both callback Listener interfaces; the listener objects built in the constructor call
 * _internalCallbackOnClick or _internalCallbackOnCheckedChanged on it with their source ids.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements app.main.generated.callback.OnClickListener.Listener, app.main.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views known only by layout id get fixed slots 17 to 23 in the 24-entry bindings array
        // that mapBindings fills; no expression writes to them, but the base class still receives
        // them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvMain, 17);
        sViewsWithIds.put(R.id.ivMainBackground, 18);
        sViewsWithIds.put(R.id.ivMainRectangle, 19);
        sViewsWithIds.put(R.id.ivMainLanguage, 20);
        sViewsWithIds.put(R.id.bottomPanel, 21);
        sViewsWithIds.put(R.id.bottomBanner, 22);
        sViewsWithIds.put(R.id.clModes, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback11;
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback16;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the total slot count: slot 0 for the root, 1 to 16 for the views whose tags are
        // cleared below, and 17 to 23 for the id-only views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 5 is the number of observable local slots, matching cases 0 to 4 of onFieldChange. The
        // casts must line up with the base constructor's parameter order, and each index must
        // follow the slot layout used by mapBindings.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[22]
            , (android.view.View) bindings[21]
            , (android.widget.FrameLayout) bindings[23]
            , (com.otaliastudios.cameraview.CameraView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (app.main.view.CameraCropView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Each view found through its binding tag has that tag cleared once it sits in its slot;
        // setRootTag then tags the root with this binding.
        this.ivMainArrow.setTag(null);
        this.ivMainCapturePhoto.setTag(null);
        this.ivMainChangeCamera.setTag(null);
        this.ivMainCountryLeft.setTag(null);
        this.ivMainCountryRight.setTag(null);
        this.ivMainFlash.setTag(null);
        this.ivMainSelectFromGallery.setTag(null);
        this.ivSettings.setTag(null);
        this.mainCountryLeft.setTag(null);
        this.mainCountryRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbMainItemObjectRecognize.setTag(null);
        this.rbMainItemTextRecognize.setTag(null);
        this.rgMain.setTag(null);
        this.tip.setTag(null);
        this.tvMainCountryLeft.setTag(null);
        this.tvMainCountryRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new app.main.generated.callback.OnClickListener(this, 8);
        mCallback11 = new app.main.generated.callback.OnClickListener(this, 4);
        mCallback16 = new app.main.generated.callback.OnCheckedChangeListener(this, 9);
        mCallback12 = new app.main.generated.callback.OnClickListener(this, 5);
        mCallback9 = new app.main.generated.callback.OnClickListener(this, 2);
        mCallback13 = new app.main.generated.callback.OnClickListener(this, 6);
        mCallback8 = new app.main.generated.callback.OnClickListener(this, 1);
        mCallback14 = new app.main.generated.callback.OnClickListener(this, 7);
        mCallback10 = new app.main.generated.callback.OnClickListener(this, 3);
        // Schedules the first bind. The listener assignments above must come first because that
        // pass is the one that attaches them.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of OR-ing into them. 0x40 is part of every mask in
     * executeBindings (0x61, 0x62, 0x64, 0x70, 0x48), so that bit alone forces a complete rebind
     * including listener attachment.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id: 17 goes to the view model and 15 to the tip text. Any
     * other id returns false and changes nothing. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((app.main.ui.main.MainViewModel) variable);
        }
        else if (15 == variableId) {
            setTipText((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and marks 0x20, which is part of the 0x61, 0x62, 0x64 and 0x70 masks.
     * The next bind therefore re-reads all four view-model LiveData and re-registers slots 0, 1, 2
     * and 4. With a null view model each registration receives null, and the views are fed null
     * text and visibility 0.
     */
    public void setViewModel(@Nullable app.main.ui.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setTipText(@Nullable androidx.lifecycle.LiveData<java.lang.String> TipText) {
        // Unlike the view-model sources, the tip text is registered here in local slot 3, because
        // executeBindings never registers it. The 0x8 bit then makes the next pass read its
        // current value.
        updateLiveDataRegistration(3, TipText);
        this.mTipText = TipText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Called when an observed object in one of the five local slots emits. The slot number picks
     * the handler, and a true result asks for a rebind. Slot numbers match the first argument of
     * each updateLiveDataRegistration call.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToggleEnabled((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTranslationSource((androidx.lifecycle.LiveData<app.main.data.model.response.Language>) object, fieldId);
            case 2 :
                return onChangeViewModelTranslationTarget((androidx.lifecycle.LiveData<app.main.data.model.response.Language>) object, fieldId);
            case 3 :
                return onChangeTipText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLocalization((androidx.lifecycle.LiveData<app.main.data.model.response.Localization>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change a LiveData reports, sets a bit. Any other id returns
     * false, so no rebind follows. The four handlers below follow the same pattern with bits 0x2,
     * 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelToggleEnabled(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelToggleEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTranslationSource(androidx.lifecycle.LiveData<app.main.data.model.response.Language> ViewModelTranslationSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTranslationTarget(androidx.lifecycle.LiveData<app.main.data.model.response.Language> ViewModelTranslationTarget, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipText(androidx.lifecycle.LiveData<java.lang.String> TipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocalization(androidx.lifecycle.LiveData<app.main.data.model.response.Localization> ViewModelLocalization, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads only the sources whose dirty bits are set, then writes
     * only the views those bits feed. Example: after the translation target emits, dirtyFlags is
     * 0x4. 0x4 & 0x77 is nonzero, but only the 0x64 read block and the 0x64 write block match. So
     * only the right-hand flag, its content description and its short name are refreshed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means a change that arrives while views are
        // being written sets fresh bits for a later pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String txtText = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.Localization> ViewModelLocalization = null;
        java.lang.String tipTextValue = null;
        app.main.ui.main.MainViewModel viewModel = mViewModel;
        app.main.data.model.response.Language viewModelTranslationTargetGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> tipText = mTipText;
        int viewModelToggleEnable = 0;
        java.lang.String txtObject = null;
        java.lang.String viewModelTranslationSourceGetValueGetLanguage = null;
        java.lang.Integer viewModelToggleEnableGetValue_ = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelToggleEnabled = null;
        java.lang.String viewModelTranslationSourceGetValueGetName = null;
        java.lang.String viewModelTranslationTargetGetValueGetName = null;
        app.main.data.model.response.Localization viewModelLocalizationGetValue = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.Language> ViewModelTranslationTarget = null;
        java.lang.String viewModelTranslationTargetGetValueGetLanguage = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.Language> ViewModelTranslationSource = null;
        app.main.data.model.response.Language viewModelTranslationSourceGetValue = null;

        // 0x77 gathers every bit that depends on the view model (0x1, 0x2, 0x4, 0x10, 0x20) plus
        // 0x40. The tip-text bit 0x8 is handled separately because its source is not the view
        // model.
        if ((dirtyFlags & 0x77L) != 0) {



                // 0x61 means the toggle emitted, the view model was swapped, or everything was
                // invalidated.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.toggleEnabled
                            ViewModelToggleEnabled = viewModel.getToggleEnabled();
                        }
                        // Registering on every pass keeps slot 0 observing whichever LiveData the
                        // current view model returns, so the observer moves when the view model is
                        // replaced.
                        updateLiveDataRegistration(0, ViewModelToggleEnabled);


                        if (ViewModelToggleEnabled != null) {
                            // read viewModel.toggleEnabled.getValue()
                            viewModelToggleEnableGetValue_ = ViewModelToggleEnabled.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.toggleEnabled.getValue())
                        viewModelToggleEnable = ViewDataBinding.safeUnbox(viewModelToggleEnableGetValue_);
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.translationSource
                            ViewModelTranslationSource = viewModel.getTranslationSource();
                        }
                        updateLiveDataRegistration(1, ViewModelTranslationSource);


                        if (ViewModelTranslationSource != null) {
                            // read viewModel.translationSource.getValue()
                            viewModelTranslationSourceGetValue = ViewModelTranslationSource.getValue();
                        }


                        // Language code and name are read only when a Language value exists;
                        // otherwise both stay null and are written to the views as null.
                        if (viewModelTranslationSourceGetValue != null) {
                            // read viewModel.translationSource.getValue().getLanguage()
                            viewModelTranslationSourceGetValueGetLanguage = viewModelTranslationSourceGetValue.getLanguage();
                            // read viewModel.translationSource.getValue().getName()
                            viewModelTranslationSourceGetValueGetName = viewModelTranslationSourceGetValue.getName();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.translationTarget
                            ViewModelTranslationTarget = viewModel.getTranslationTarget();
                        }
                        updateLiveDataRegistration(2, ViewModelTranslationTarget);


                        if (ViewModelTranslationTarget != null) {
                            // read viewModel.translationTarget.getValue()
                            viewModelTranslationTargetGetValue = ViewModelTranslationTarget.getValue();
                        }


                        if (viewModelTranslationTargetGetValue != null) {
                            // read viewModel.translationTarget.getValue().getLanguage()
                            viewModelTranslationTargetGetValueGetLanguage = viewModelTranslationTargetGetValue.getLanguage();
                            // read viewModel.translationTarget.getValue().getName()
                            viewModelTranslationTargetGetValueGetName = viewModelTranslationTargetGetValue.getName();
                        }
                }
                // 0x70 covers a localization emit (0x10) plus a view-model swap or a full
                // invalidation; it yields the two radio-button captions.
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.localization
                            ViewModelLocalization = viewModel.getLocalization();
                        }
                        updateLiveDataRegistration(4, ViewModelLocalization);


                        if (ViewModelLocalization != null) {
                            // read viewModel.localization.getValue()
                            viewModelLocalizationGetValue = ViewModelLocalization.getValue();
                        }


                        if (viewModelLocalizationGetValue != null) {
                            // read viewModel.localization.getValue().getTxtText()
                            txtText = viewModelLocalizationGetValue.getTxtText();
                            // read viewModel.localization.getValue().getTxtObject()
                            txtObject = viewModelLocalizationGetValue.getTxtObject();
                        }
                }
        }
        // 0x48 pairs the tip-text bit with full invalidation, so a view-model swap (0x20) leaves
        // the tip untouched.
        if ((dirtyFlags & 0x48L) != 0) {



                        if (tipText != null) {
                            // read tipText.getValue()
                            tipTextValue = tipText.getValue();
                        }
        }
        // Listeners are attached only on full invalidation, since the callback fields are final
        // and never change afterwards. The RadioGroup adapter gets a null inverse listener, so
        // checked changes reach only mCallback16 and are not written back into any variable.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivMainArrow.setOnClickListener(mCallback10);
            this.ivMainCapturePhoto.setOnClickListener(mCallback13);
            this.ivMainChangeCamera.setOnClickListener(mCallback8);
            this.ivMainFlash.setOnClickListener(mCallback15);
            this.ivMainSelectFromGallery.setOnClickListener(mCallback14);
            this.ivSettings.setOnClickListener(mCallback12);
            this.mainCountryLeft.setOnClickListener(mCallback9);
            this.mainCountryRight.setOnClickListener(mCallback11);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.rgMain, mCallback16, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The integer from toggleEnabled goes straight to setVisibility, so it must hold a
            // View visibility constant. A missing view model or a null value unboxes to 0, which
            // is View.VISIBLE.
            this.ivMainChangeCamera.setVisibility(viewModelToggleEnable);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Content descriptions are set only on API level 4 and above.
            if (getBuildSdkInt() >= 4) {
                this.ivMainCountryLeft.setContentDescription(viewModelTranslationSourceGetValueGetName);
            }
            // The left flag and caption come from the translation source: setFlag receives the
            // language code and setShortText the name, and either may be null.
            app.main.utils.BindingAdaptersKt.setFlag(this.ivMainCountryLeft, viewModelTranslationSourceGetValueGetLanguage);
            app.main.utils.BindingAdaptersKt.setShortText(this.tvMainCountryLeft, viewModelTranslationSourceGetValueGetName);
        }
        // Mirrors the left-hand block for the right side, fed by the translation target.
        if ((dirtyFlags & 0x64L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.ivMainCountryRight.setContentDescription(viewModelTranslationTargetGetValueGetName);
            }
            app.main.utils.BindingAdaptersKt.setFlag(this.ivMainCountryRight, viewModelTranslationTargetGetValueGetLanguage);
            app.main.utils.BindingAdaptersKt.setShortText(this.tvMainCountryRight, viewModelTranslationTargetGetValueGetName);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Both captions become null when the view model, its localization LiveData or that
            // LiveData's value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbMainItemObjectRecognize, txtObject);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbMainItemTextRecognize, txtText);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // A null tipText LiveData or a null value writes null text to the tip.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tip, tipTextValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        app.main.ui.main.MainViewModel viewModel = mViewModel;



        // Dispatches by the source id given to each listener in the constructor: 1 camera switch,
        // 2 source language, 3 swap languages, 4 target language, 5 settings, 6 capture, 7
        // gallery, 8 flash. Each case re-reads mViewModel and drops the click when no view model
        // is set. Ids outside 1 to 8 do nothing.
        switch(sourceId) {
            case 8: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onFlashClicked();
                }
                break;
            }
            case 4: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickTargetLanguage();
                }
                break;
            }
            case 5: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSettingsClicked();
                }
                break;
            }
            case 6: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCaptureImageClicked();
                }
                break;
            }
            case 7: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSelectImageFromGalleryClicked();
                }
                break;
            }
            case 1: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCameraChangeClicked();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickSourceLanguage();
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.switchTranslationLanguages();
                }
                break;
            }
        }
    }
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        app.main.ui.main.MainViewModel viewModel = mViewModel;


        // sourceId and the group argument are ignored, because id 9 is the only checked-change
        // listener here. The checked button's id goes to the view model, and the change is dropped
        // when no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCheckedChanged(callbackArg_1);
        }
    }
}
