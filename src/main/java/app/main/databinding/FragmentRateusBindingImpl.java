/*
 * Connects the rate-us screen and a RateUsViewModel in both directions. Four LiveData values on
 * the model are registered as observable slots 0 to 3: first-scene visibility, second-scene
 * visibility, star states and localized texts. A change in any of them, a new view model or a full
 * invalidation sets bits in mDirtyFlags, and executeBindings then reads the model and updates only
 * the views tied to those bits. Click listeners made in the constructor carry ids 1 to 8 and all
 * go through _internalCallbackOnClick to the model. Text typed in the comment field goes back to
 * the model through an inverse binding listener.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.R;

/**
 * Implementing the Listener interface lets the OnClickListener objects created in the constructor
 * call back into _internalCallbackOnClick with their id.
 */
public class FragmentRateusBindingImpl extends FragmentRateusBinding implements app.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expressions are found by their R.id instead of a tag. These
        // two fill slots 14 and 15 of the 16-slot array read by the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llRateUsLayout, 14);
        sViewsWithIds.put(R.id.ivRateUsImage, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etRateCommentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the comment field's text changes, once executeBindings has registered it
        // through setTextWatcher. It reads the current text as a String and passes it to
        // setMessage. With no view model the edit is not written back.
        @Override
        public void onChange() {
            // Inverse of viewModel.message
            //         is viewModel.setMessage(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRateComment);
            // localize variables for thread safety
            // viewModel
            app.main.ui.rateUs.RateUsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setMessage(((java.lang.String) callbackArg_0));
            }
        }
    };

    public FragmentRateusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: slot 0 is the root, slots 1 to 13 are the views with binding expressions, and
        // slots 14 and 15 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRateusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four LiveData slots used by
        // updateLiveDataRegistration and onFieldChange. Views are passed by position, e.g. slot 13
        // is the submit button, slot 1 the close icon and slots 6 to 10 the five star toggles in
        // order.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Only views found through binding tags have their tags cleared here; the two id-only
        // views in slots 14 and 15 are left as they are.
        this.btnRateSubmit.setTag(null);
        this.etRateComment.setTag(null);
        this.ivRateUsClose.setTag(null);
        this.llRateBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tbStar1.setTag(null);
        this.tbStar2.setTag(null);
        this.tbStar3.setTag(null);
        this.tbStar4.setTag(null);
        this.tbStar5.setTag(null);
        this.tvRateUsDecline.setTag(null);
        this.tvRateUsInfo.setTag(null);
        this.tvRateUsQuestion.setTag(null);
        this.tvRateUsTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new app.main.generated.callback.OnClickListener(this, 5);
        // The number given to each listener, not the field name, picks the action in
        // _internalCallbackOnClick. For example, mCallback32 has id 2, is set on tbStar1 and leads
        // to onRateClicked(0).
        mCallback36 = new app.main.generated.callback.OnClickListener(this, 6);
        mCallback32 = new app.main.generated.callback.OnClickListener(this, 2);
        mCallback31 = new app.main.generated.callback.OnClickListener(this, 1);
        mCallback37 = new app.main.generated.callback.OnClickListener(this, 7);
        mCallback33 = new app.main.generated.callback.OnClickListener(this, 3);
        mCallback38 = new app.main.generated.callback.OnClickListener(this, 8);
        mCallback34 = new app.main.generated.callback.OnClickListener(this, 4);
        // The full-rebind bit set here is the only bit that makes executeBindings attach the click
        // listeners and the text watcher, so the first pass wires up all interaction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x30, 0x31, 0x32, 0x34, 0x38 and
                // 0x3f), so one full pass reads and writes every value.
                mDirtyFlags = 0x20L;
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
        // Id 17 is the id setViewModel notifies. Any other id returns false, and a value that is
        // not a RateUsViewModel fails at the cast.
        if (17 == variableId) {
            setViewModel((app.main.ui.rateUs.RateUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.main.ui.rateUs.RateUsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every read mask, so a new model makes all values be read again and
            // moves each LiveData registration to the new model's objects. A null model clears the
            // registrations and writes defaults: null texts, unchecked stars and visibility 0
            // (View.VISIBLE).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to
        // updateLiveDataRegistration. Each handler only sets its bit and returns true so the base
        // class schedules a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstSceneVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondSceneVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelStars((androidx.lifecycle.MutableLiveData<app.main.ui.rateUs.RateUsViewModel.RateBar>) object, fieldId);
            case 3 :
                return onChangeViewModelLocalization((androidx.lifecycle.LiveData<app.main.data.model.response.Localization>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstSceneVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFirstSceneVisibility, int fieldId) {
        // fieldId 0 is how a LiveData value change arrives here; any other id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondSceneVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSecondSceneVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new RateBar value sets 0x4, which in executeBindings refreshes all five toggles together
     * rather than one star.
     */
    private boolean onChangeViewModelStars(androidx.lifecycle.MutableLiveData<app.main.ui.rateUs.RateUsViewModel.RateBar> ViewModelStars, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocalization(androidx.lifecycle.LiveData<app.main.data.model.response.Localization> ViewModelLocalization, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a LiveData change or setter call
            // during this pass sets a new bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.main.ui.rateUs.RateUsViewModel viewModel = mViewModel;
        // These defaults are written when the model, a LiveData or its value is null: texts become
        // null, stars false and visibilities 0.
        int viewModelFirstSceneVisibilityUnboxed = 0;
        java.lang.String viewModelLocalizationTxtGiftRateSubDescription = null;
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelLocalizationTxtMessage = null;
        boolean viewModelStarsThird = false;
        androidx.lifecycle.MutableLiveData<app.main.ui.rateUs.RateUsViewModel.RateBar> viewModelStars = null;
        app.main.ui.rateUs.RateUsViewModel.RateBar viewModelStarsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSecondSceneVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelFirstSceneVisibility = null;
        boolean viewModelStarsFifth = false;
        boolean viewModelStarsSecond = false;
        int viewModelSecondSceneVisibilityUnboxed = 0;
        java.lang.String viewModelLocalizationTxtGiftRateDoNotShow = null;
        app.main.data.model.response.Localization viewModelLocalizationGetValue = null;
        java.lang.String viewModelLocalizationBtnPopupRateConfirm = null;
        androidx.lifecycle.LiveData<app.main.data.model.response.Localization> viewModelLocalization = null;
        boolean viewModelStarsFirst = false;
        java.lang.String viewModelLocalizationTxtGiftRateDescription = null;
        java.lang.String viewModelLocalizationTxtGiftRateTitle = null;
        boolean viewModelStarsForth = false;

        // 0x3f covers all six bits, and each nested test reads only the parts whose own bit, the
        // model bit 0x10 or the full bit 0x20 is set. For example, a localization change alone
        // gives 0x8, which passes only the 0x38 tests here and below, so only the texts are
        // rebound.
        if ((dirtyFlags & 0x3fL) != 0) {

            // message has no observable slot, so it is read again only when a new model is set or
            // on a full rebind.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstSceneVisibility
                    viewModelFirstSceneVisibility = viewModel.getFirstSceneVisibility();
                }
                // Registering the current LiveData, or null, in slot 0 moves the observer onto it,
                // so later value changes reach onChangeViewModelFirstSceneVisibility. Registering
                // null when the model is null drops the observer on the previous model's LiveData.
                updateLiveDataRegistration(0, viewModelFirstSceneVisibility);

                // read viewModel.firstSceneVisibility
                viewModelFirstSceneVisibilityUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstSceneVisibility != null ? viewModelFirstSceneVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondSceneVisibility
                    viewModelSecondSceneVisibility = viewModel.getSecondSceneVisibility();
                }
                updateLiveDataRegistration(1, viewModelSecondSceneVisibility);

                // read viewModel.secondSceneVisibility
                viewModelSecondSceneVisibilityUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondSceneVisibility != null ? viewModelSecondSceneVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stars
                    viewModelStars = viewModel.getStars();
                }
                updateLiveDataRegistration(2, viewModelStars);

                // The stars stay false unless both the LiveData and its RateBar value exist.
                if (viewModelStars != null) {
                    viewModelStarsGetValue = viewModelStars.getValue();
                }
                if (viewModelStarsGetValue != null) {
                    // read viewModel.stars.third
                    viewModelStarsThird = viewModelStarsGetValue.getThird();
                    // read viewModel.stars.second
                    viewModelStarsSecond = viewModelStarsGetValue.getSecond();
                    // read viewModel.stars.fifth
                    viewModelStarsFifth = viewModelStarsGetValue.getFifth();
                    // read viewModel.stars.forth
                    viewModelStarsForth = viewModelStarsGetValue.getForth();
                    // read viewModel.stars.first
                    viewModelStarsFirst = viewModelStarsGetValue.getFirst();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.localization
                    viewModelLocalization = viewModel.getLocalization();
                }
                updateLiveDataRegistration(3, viewModelLocalization);

                // read viewModel.localization.getValue()
                viewModelLocalizationGetValue = viewModelLocalization != null ? viewModelLocalization.getValue() : null;

                // With no Localization value yet, all six texts stay null and the matching views
                // and hint are cleared.
                if (viewModelLocalizationGetValue != null) {
                        viewModelLocalizationTxtGiftRateSubDescription = viewModelLocalizationGetValue.getTxtGiftRateSubDescription();
                        viewModelLocalizationTxtMessage = viewModelLocalizationGetValue.getTxtMessage();
                        viewModelLocalizationTxtGiftRateTitle = viewModelLocalizationGetValue.getTxtGiftRateTitle();
                        viewModelLocalizationBtnPopupRateConfirm = viewModelLocalizationGetValue.getBtnPopupRateConfirm();
                        viewModelLocalizationTxtGiftRateDescription = viewModelLocalizationGetValue.getTxtGiftRateDescription();
                        viewModelLocalizationTxtGiftRateDoNotShow = viewModelLocalizationGetValue.getTxtGiftRateDoNotShow();
                }
            }
        }

        // Listeners are attached only on a full rebind. etRateComment gets no before-change or
        // on-change hooks, only the inverse listener that sends typed text to the model.
        if ((dirtyFlags & 0x20L) != 0) {
            this.btnRateSubmit.setOnClickListener(mCallback38);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRateComment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRateCommentandroidTextAttrChanged);
            this.ivRateUsClose.setOnClickListener(mCallback31);
            this.tbStar1.setOnClickListener(mCallback32);
            this.tbStar2.setOnClickListener(mCallback33);
            this.tbStar3.setOnClickListener(mCallback34);
            this.tbStar4.setOnClickListener(mCallback35);
            this.tbStar5.setOnClickListener(mCallback36);
            this.tvRateUsDecline.setOnClickListener(mCallback37);
        }
        // Each write block uses the same mask as its read block above, so every write uses a value
        // just read. For example, etRateComment's hint comes from txtMessage while its text comes
        // from message.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRateSubmit, viewModelLocalizationBtnPopupRateConfirm);
            this.etRateComment.setHint(viewModelLocalizationTxtMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRateUsDecline, viewModelLocalizationTxtGiftRateDoNotShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRateUsInfo, viewModelLocalizationTxtGiftRateSubDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRateUsQuestion, viewModelLocalizationTxtGiftRateDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRateUsTitle, viewModelLocalizationTxtGiftRateTitle);
        }
        // Second-scene visibility controls the comment field and submit button, and the rows below
        // use first-scene visibility, so the model can show or hide the two groups separately.
        if ((dirtyFlags & 0x32L) != 0) {
            this.btnRateSubmit.setVisibility(viewModelSecondSceneVisibilityUnboxed);
            this.etRateComment.setVisibility(viewModelSecondSceneVisibilityUnboxed);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRateComment, viewModelMessage);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.llRateBar.setVisibility(viewModelFirstSceneVisibilityUnboxed);
            this.tvRateUsDecline.setVisibility(viewModelFirstSceneVisibilityUnboxed);
            this.tvRateUsInfo.setVisibility(viewModelFirstSceneVisibilityUnboxed);
            this.tvRateUsQuestion.setVisibility(viewModelFirstSceneVisibilityUnboxed);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Each toggle's checked state comes from the matching RateBar getter, from first to
            // fifth.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbStar1, viewModelStarsFirst);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbStar2, viewModelStarsSecond);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbStar3, viewModelStarsThird);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbStar4, viewModelStarsForth);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbStar5, viewModelStarsFifth);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor, and the clicked
        // view is not used. Ids 1 (close icon) and 7 (decline text) both dismiss, 8 (submit)
        // submits, and 2 to 6 (stars one to five) call onRateClicked with a zero-based index. For
        // example, tapping tbStar3 sends id 4 and rating index 2. Every branch does nothing when
        // no view model is set.
        switch(sourceId) {
            // tvRateUsDecline, which dismisses just as the close icon does.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.rateUs.RateUsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDismissClicked();
                }
                break;
            }
            // btnRateSubmit; the comment text has already reached the model through the inverse
            // listener.
            case 8: {
                // localize variables for thread safety
                // viewModel
                app.main.ui.rateUs.RateUsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSubmitClicked();
                }
                break;
            }
            // ivRateUsClose.
            case 1: {
                // localize variables for thread safety
                // viewModel
                app.main.ui.rateUs.RateUsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDismissClicked();
                }
                break;
            }
            // tbStar1, rating index 0.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.rateUs.RateUsViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRateClicked(0);
                }
                break;
            }
            // tbStar4: id 5 maps to index 3, one below the id, like the other stars.
            case 5: {
                // localize variables for thread safety
                // viewModel
                app.main.ui.rateUs.RateUsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRateClicked(3);
                }
                break;
            }
            // tbStar5, the highest index, 4.
            case 6: {
                // localize variables for thread safety
                // viewModel
                app.main.ui.rateUs.RateUsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRateClicked(4);
                }
                break;
            }
            // tbStar2, rating index 1.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.rateUs.RateUsViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRateClicked(1);
                }
                break;
            }
            // tbStar3, rating index 2.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.rateUs.RateUsViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRateClicked(2);
                }
                break;
            }
        }
    }
    // dirty flag: bits 0-3 viewModel live data (first scene, second scene, stars, localization),
    // bit 4 viewModel, bit 5 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
