/*
 * Declares the warning dialog's views, three bindable LiveData texts and two bindable click
 * listeners, plus factories that inflate or bind R.layout.dialog_warning. The getters read the
 * protected fields directly and every setter is abstract. DialogWarningBindingImpl implements the
 * setters by storing the value and flagging it dirty, and for the LiveData ones also by observing
 * it. The factories without a component argument pass DataBindingUtil's default component to their
 * deprecated overloads, which do the work and cast the result to this type.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.main.R;

public abstract class DialogWarningBinding extends ViewDataBinding {

    /**
     * Supplies the text of mbDialogButton in DialogWarningBindingImpl; null gives a null button
     * text.
     */
    @Bindable
    protected LiveData<String> mButtonTitle;
    @Bindable
    protected LiveData<String> mTitle;
    @Bindable
    protected LiveData<String> mDescription;

    public LiveData<String> getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable LiveData<String> Title);

    /**
     * This listener is not observed. setDialogButtonListener flags it, so the next rebind attaches
     * it to mbDialogButton.
     */
    @Bindable
    protected View.OnClickListener mDialogButtonListener;

    public LiveData<String> getDescription() {
        return mDescription;
    }

    public abstract void setDescription(@Nullable LiveData<String> Description);

    /**
     * Exposed to callers, but DialogWarningBindingImpl binds no expressions to it.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cvDialogWarning;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final com.google.android.material.button.MaterialButton mbDialogButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDialogDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDialogTitle;

    /**
     * Attached to ivClose on rebind; a null value removes the click handler at that point.
     */
    @Bindable
    protected View.OnClickListener mCloseButtonListener;

    public LiveData<String> getButtonTitle() {
        return mButtonTitle;
    }

    public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the root's layout params are not resolved against a
        // container.
        return (DialogWarningBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_warning, null, false, bindingComponent);
    }

    public abstract void setButtonTitle(@Nullable LiveData<String> ButtonTitle);
    /**
     * The view arguments are stored in the public final fields. _localFieldCount tells the base
     * class how many observable slots to reserve, which is 3 in DialogWarningBindingImpl.
     */
    protected DialogWarningBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView cvDialogWarning
            , android.widget.ImageView ivClose
            , com.google.android.material.button.MaterialButton mbDialogButton
            , androidx.appcompat.widget.AppCompatTextView tvDialogDescription
            , androidx.appcompat.widget.AppCompatTextView tvDialogTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvDialogWarning = cvDialogWarning;
        this.ivClose = ivClose;
        this.mbDialogButton = mbDialogButton;
        this.tvDialogDescription = tvDialogDescription;
        this.tvDialogTitle = tvDialogTitle;
    }

    public View.OnClickListener getCloseButtonListener() {
        return mCloseButtonListener;
    }

    public abstract void setCloseButtonListener(@Nullable View.OnClickListener CloseButtonListener);

    public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent, @Nullable Object bindingComponent) {
        return (DialogWarningBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_warning, parent, attachToParent, bindingComponent);
    }

    public View.OnClickListener getDialogButtonListener() {
        return mDialogButtonListener;
    }

    public abstract void setDialogButtonListener(@Nullable View.OnClickListener DialogButtonListener);

    public static DialogWarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWarningBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's layout binds to a DialogWarningBinding; otherwise it throws
        // ClassCastException.
        return (DialogWarningBinding) bind(bindingComponent, view, R.layout.dialog_warning);
    }

}
