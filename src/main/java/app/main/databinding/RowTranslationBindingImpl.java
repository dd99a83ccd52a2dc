/*
 * Binds one translation choice as a toggle button. Its label is the item's input text, and it is
 * checked when this row's item is the same object the view model holds as its selected
 * translation. A click hands this row's item to the view model as the new selection. The view
 * model's selectedTranslation LiveData is observed through slot 0, so a change to it marks that
 * slot dirty and re-evaluates the checked state of every row bound to that view model. The dirty
 * bits set by setters and by the observer are taken and cleared under the lock in executeBindings.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RowTranslationBindingImpl extends RowTranslationBinding implements app.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatToggleButton mboundView0;
    // variables
    private final app.main.generated.callback.OnClickListener mCallback27;

    public RowTranslationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is only one tagged view, the toggle button, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RowTranslationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observed-field slot, which selectedTranslation uses.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.appcompat.widget.AppCompatToggleButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new app.main.generated.callback.OnClickListener(this, 1);
        // The invalidate bit 0x8 matches every mask in executeBindings, so the first pass
        // registers the observer, sets the checked state and the text, and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (17 == variableId) {
            setViewModel((app.main.ui.main.recognitionResult.RecognitionResultViewModel) variable);
        }
        else if (5 == variableId) {
            setData((app.main.data.model.response.RecognizedResponseData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.main.ui.main.recognitionResult.RecognitionResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setData(@Nullable app.main.data.model.response.RecognizedResponseData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot registered in executeBindings; any other id returns
                // false.
                return onChangeViewModelSelectedTranslation((androidx.lifecycle.MutableLiveData<app.main.data.model.response.RecognizedResponseData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTranslation(androidx.lifecycle.MutableLiveData<app.main.data.model.response.RecognizedResponseData> ViewModelSelectedTranslation, int fieldId) {
        // Only a fieldId of 0 sets the bit and returns true, which tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.selectedTranslation
        androidx.lifecycle.MutableLiveData<app.main.data.model.response.RecognizedResponseData> viewModelSelectedTranslation = null;
        // data.input
        java.lang.String dataInput = null;
        // viewModel
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        // data
        app.main.data.model.response.RecognizedResponseData data = mData;
        // viewModel.selectedTranslation.getValue()
        app.main.data.model.response.RecognizedResponseData viewModelSelectedTranslationGetValue = null;
        // data == viewModel.selectedTranslation.getValue()
        boolean dataViewModelSelectedTranslationGetValue = false;

        // 0xf means the LiveData, the view model, the data or the invalidate bit changed; the
        // checked state depends on both the data and the LiveData value, so any bit triggers this
        // block.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedTranslation
                    viewModelSelectedTranslation = viewModel.getSelectedTranslation();
                }
                // Called even when the LiveData is null, so switching to a view model without one,
                // or to null, drops the old observer, and a new view model moves the observer to
                // its own LiveData.
                updateLiveDataRegistration(0, viewModelSelectedTranslation);


                // The comparison below is by reference. Example: if the LiveData holds object A,
                // the row bound to A gets true, and a row bound to an equal but distinct object B
                // gets false; when both the data and the value are null, the result is true.
                if (viewModelSelectedTranslation != null) {
                    // read viewModel.selectedTranslation.getValue()
                    viewModelSelectedTranslationGetValue = viewModelSelectedTranslation.getValue();
                }


                // read data == viewModel.selectedTranslation.getValue()
                dataViewModelSelectedTranslationGetValue = (data) == (viewModelSelectedTranslationGetValue);
        }
        // 0xc is data (0x4) or invalidate (0x8), because the text depends only on the data.
        // Example: a selection change sets only 0x1, and 0x1 & 0xc = 0, so the text is left alone
        // while the checked state is recomputed.
        if ((dirtyFlags & 0xcL) != 0) {


                if (data != null) {
                    // read data.input
                    dataInput = data.getInput();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView0, dataViewModelSelectedTranslationGetValue);
        }
        // The listener is attached only on invalidation; it reads the fields at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Text, text-off and text-on all receive the input, so the label stays the same
            // whether the button is checked or not; a null item gives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, dataInput);
            this.mboundView0.setTextOff(dataInput);
            this.mboundView0.setTextOn(dataInput);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        // data
        app.main.data.model.response.RecognizedResponseData data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The item is passed even when it is null; only a null view model stops the call. The
        // button's own checked state is not read here, so the selection is whatever the view model
        // stores.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setSelectedTranslation(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedTranslation
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
