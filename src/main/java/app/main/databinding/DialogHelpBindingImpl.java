/*
 * Connects the help dialog's text view and action button to two String LiveData values. Each
 * setter registers its LiveData in its own observer slot, stores it, sets a dirty bit and requests
 * a rebind. A value emitted later by either LiveData reaches onFieldChange, which sets the same
 * bit. executeBindings takes and clears the bits under the lock and updates only the view whose
 * bit, or the full-refresh bit, is set. The close icon is mapped by id but has no binding
 * expressions.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.main.R;

public class DialogHelpBindingImpl extends DialogHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The close icon goes to slot 3. Slots 0 to 2 are the root, tvHelpText and mbHelpAction,
        // which gives the array size 4.
        sViewsWithIds.put(R.id.ivHelpClose, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * 0x1 is the help text, 0x2 the button text and 0x4 a full refresh. Starting at -1 keeps
     * everything dirty until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public DialogHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the help text LiveData and 1 for the button text LiveData.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mbHelpAction.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.tvHelpText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 and 2 are the ids each setter reports through notifyPropertyChanged. Unknown ids
        // return false.
        if (10 == variableId) {
            setHelpText((LiveData<String>) variable);
        } else if (2 == variableId) {
            setButtonText((LiveData<String>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHelpText(@Nullable LiveData<String> HelpText) {
        // Registering before storing the field moves the slot-0 observer to the new LiveData, so
        // only its changes reach onFieldChange from now on.
        updateLiveDataRegistration(0, (LiveData<String>) HelpText);

        this.mHelpText = HelpText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setButtonText(@Nullable LiveData<String> ButtonText) {
        updateLiveDataRegistration(1, (LiveData<String>) ButtonText);

        this.mButtonText = ButtonText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers match the slots passed to updateLiveDataRegistration in the setters.
        switch (localFieldId) {
            case 0:
                return onChangeHelpText((LiveData<String>) object, fieldId);
            case 1:
                return onChangeButtonText((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHelpText(LiveData<String> HelpText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonText(LiveData<String> ButtonText, int fieldId) {
        // Any field id other than 0 returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<String> helpText = mHelpText;
        androidx.lifecycle.LiveData<String> buttonText = mButtonText;
        java.lang.String helpTextValue = null;
        java.lang.String buttonTextValue = null;

        // 0x5 means a help-text change or a full refresh. For example, after the button text
        // LiveData emits, the flags are 0x2; 0x2 & 0x5 is 0, so the help text is neither read nor
        // rewritten. A null LiveData leaves the value null.
        if ((dirtyFlags & 0x5L) != 0 && helpText != null) {
            helpTextValue = helpText.getValue();
        }
        if ((dirtyFlags & 0x6L) != 0 && buttonText != null) {
            buttonTextValue = buttonText.getValue();
        }
        // 0x6 selects button-text changes and full refreshes. The text goes through the TextView
        // adapter, because MaterialButton is a TextView.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mbHelpAction, buttonTextValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHelpText, helpTextValue);
        }
    }
}
