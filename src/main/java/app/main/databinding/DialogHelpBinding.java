/*
 * Declares the views and the bindable LiveData text fields of the help dialog layout, plus static
 * factories that inflate or bind R.layout.dialog_help. The getters return the protected fields,
 * while the setters are abstract and are implemented by DialogHelpBindingImpl, which also observes
 * the LiveData. Each factory without a component argument forwards DataBindingUtil's default
 * component to its deprecated overload, which does the actual inflate or bind and casts the
 * result.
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

public abstract class DialogHelpBinding extends ViewDataBinding {

    /**
     * Its current value becomes the help text; a null LiveData leads to a null text.
     */
    @Bindable
    protected LiveData<String> mHelpText;
    @Bindable
    protected LiveData<String> mButtonText;

    public LiveData<String> getHelpText() {
        return mHelpText;
    }

    public LiveData<String> getButtonText() {
        return mButtonText;
    }

    /**
     * In DialogHelpBindingImpl this also registers the LiveData in an observer slot, so later
     * values reach tvHelpText.
     */
    public abstract void setHelpText(@Nullable LiveData<String> HelpText);

    public abstract void setButtonText(@Nullable LiveData<String> ButtonText);

    @NonNull
    public final android.widget.ImageView ivHelpClose;
    @NonNull
    public final com.google.android.material.button.MaterialButton mbHelpAction;
    @NonNull
    public final android.widget.TextView tvHelpText;

    /**
     * Inflates with no parent, so the root is not attached and its layout params are not resolved
     * against a container.
     */
    public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast assumes the layout yields a DialogHelpBinding; a mismatch throws
        // ClassCastException.
        return (DialogHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_help, null, false, bindingComponent);
    }

    public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent, @Nullable Object bindingComponent) {
        return (DialogHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_help, parent, attachToParent, bindingComponent);
    }

    public static DialogHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogHelpBinding) bind(bindingComponent, view, R.layout.dialog_help);
    }

    /**
     * _localFieldCount is the number of observable slots the subclass uses; DialogHelpBindingImpl
     * passes 2.
     */
    protected DialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView ivHelpClose
            , com.google.android.material.button.MaterialButton mbHelpAction
            , android.widget.TextView tvHelpText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHelpClose = ivHelpClose;
        this.mbHelpAction = mbHelpAction;
        this.tvHelpText = tvHelpText;
    }

}
