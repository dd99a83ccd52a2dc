/*
 * Pushes three String LiveData values and two click listeners into the warning dialog's title,
 * description, action button and close icon. Every setter stores its value, sets its own bit in
 * mDirtyFlags and requests a rebind. The three LiveData setters also register an observer slot, so
 * later emissions come back through onFieldChange and set the same bit. executeBindings takes and
 * clears the bits under the lock, reads only the LiveData values whose own bit or the full-refresh
 * bit is set, and touches only the matching views. mbDialogButton gets both its text and its
 * listener here, under separate bits.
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

public class DialogWarningBindingImpl extends DialogWarningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The card goes to slot 5 by id. Slots 0 to 4 are the root, title, description, button and
        // close icon, which gives the size 6.
        sViewsWithIds.put(R.id.cvDialogWarning, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * 0x1 is the button title, 0x2 the title, 0x4 the description, 0x8 the close listener, 0x10
     * the dialog button listener and 0x20 a full refresh. Starting at -1 keeps everything pending
     * until invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1;

    public DialogWarningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogWarningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the button title, 1 for the title and 2 for the
        // description. The listeners are not observable and use only dirty bits.
        super(bindingComponent, root, 3
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.ivClose.setTag(null);
        this.mbDialogButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.tvDialogDescription.setTag(null);
        this.tvDialogTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough, because every mask in executeBindings includes it.
            mDirtyFlags = 0x20L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. A value of the wrong
        // type makes the cast throw ClassCastException, and unknown ids return false.
        if (4 == variableId) {
            setCloseButtonListener((android.view.View.OnClickListener) variable);
        } else if (7 == variableId) {
            setDialogButtonListener((android.view.View.OnClickListener) variable);
        } else if (3 == variableId) {
            setButtonTitle((LiveData<String>) variable);
        } else if (16 == variableId) {
            setTitle((LiveData<String>) variable);
        } else if (6 == variableId) {
            setDescription((LiveData<String>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCloseButtonListener(@Nullable android.view.View.OnClickListener CloseButtonListener) {
        // There is no observer registration, so a change reaches the view only when a listener is
        // passed through this setter.
        this.mCloseButtonListener = CloseButtonListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setDialogButtonListener(@Nullable android.view.View.OnClickListener DialogButtonListener) {
        this.mDialogButtonListener = DialogButtonListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setButtonTitle(@Nullable LiveData<String> ButtonTitle) {
        // Slot 0 now follows the new LiveData. With null, the slot holds no LiveData and the
        // button text becomes null on rebind.
        updateLiveDataRegistration(0, (LiveData<String>) ButtonTitle);

        this.mButtonTitle = ButtonTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable LiveData<String> Title) {
        updateLiveDataRegistration(1, (LiveData<String>) Title);

        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable LiveData<String> Description) {
        updateLiveDataRegistration(2, (LiveData<String>) Description);

        this.mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers equal the slots used in setButtonTitle, setTitle and setDescription,
        // and each handler sets the same bit as its setter.
        switch (localFieldId) {
            case 0:
                return onChangeButtonTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 2:
                return onChangeDescription((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeButtonTitle(LiveData<String> ButtonTitle, int fieldId) {
        // Only field id 0 sets the bit; other ids return false and request nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(LiveData<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together under the lock leaves any change that arrives during
            // this pass as bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener closeButtonListener = mCloseButtonListener;
        android.view.View.OnClickListener dialogButtonListener = mDialogButtonListener;
        androidx.lifecycle.LiveData<String> buttonTitle = mButtonTitle;
        androidx.lifecycle.LiveData<String> title = mTitle;
        androidx.lifecycle.LiveData<String> description = mDescription;
        java.lang.String buttonTitleValue = null;
        java.lang.String titleValue = null;
        java.lang.String descriptionValue = null;

        // Each mask pairs one field bit with 0x20. For example, after setTitle the flags are 0x2,
        // so only the 0x22 checks pass and only tvDialogTitle is rewritten.
        if ((dirtyFlags & 0x21L) != 0 && buttonTitle != null) {
            buttonTitleValue = buttonTitle.getValue();
        }
        if ((dirtyFlags & 0x22L) != 0 && title != null) {
            titleValue = title.getValue();
        }
        if ((dirtyFlags & 0x24L) != 0 && description != null) {
            descriptionValue = description.getValue();
        }
        // 0x28 and 0x30 pick out the listener bits, and a null listener is passed on as it is.
        if ((dirtyFlags & 0x28L) != 0) {

            this.ivClose.setOnClickListener(closeButtonListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mbDialogButton.setOnClickListener(dialogButtonListener);
        }
        // Sets text on the same button as the listener above, but under bit 0x1, so a new listener
        // does not rewrite the title.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mbDialogButton, buttonTitleValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogDescription, descriptionValue);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTitle, titleValue);
        }
    }
}
