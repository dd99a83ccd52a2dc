/*
 * Declares the view handles and factory methods for the past-ticket list screen built from
 * fragment_past_ticket_list. The inflate and bind methods delegate to ViewDataBinding, which
 * creates the concrete subclass for this layout id. The short overloads supply DataBindingUtil's
 * default component.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetro.desk360.R;
import com.teldetro.desk360.themev2.Desk360PastEmptyTicketSubTitle;

/**
 * Holds only final view references, each assigned once in the constructor, and has no view-model
 * setter.
 */
public abstract class FragmentPastTicketListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout noExpireEmptyLayout;
    @NonNull
    public final ImageView noExpiredImageEmpty;
    @NonNull
    public final Desk360PastEmptyTicketSubTitle noExpiredTextEmpty;
    @NonNull
    public final RecyclerView pastTicketList;
    /**
     * The layout's root RelativeLayout; inside the constructor the parameter of the same name
     * shadows it, hence this.root.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * _localFieldCount is passed through to the base class; the views come from the subclass's
     * mapped bindings array.
     */
    protected FragmentPastTicketListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout noExpireEmptyLayout, ImageView noExpiredImageEmpty,
        Desk360PastEmptyTicketSubTitle noExpiredTextEmpty, RecyclerView pastTicketList,
        RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noExpireEmptyLayout = noExpireEmptyLayout;
        this.noExpiredImageEmpty = noExpiredImageEmpty;
        this.noExpiredTextEmpty = noExpiredTextEmpty;
        this.pastTicketList = pastTicketList;
        this.root = root;
    }

    /**
     * attachToRoot true adds the inflated root to the given parent as it is created.
     */
    @NonNull
    public static FragmentPastTicketListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must add the returned root view to a hierarchy
     * itself.
     */
    @NonNull
    public static FragmentPastTicketListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view instead of creating a new one.
     */
    @NonNull
    public static FragmentPastTicketListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPastTicketListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPastTicketListBinding>inflateInternal(inflater, R.layout.fragment_past_ticket_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPastTicketListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentPastTicketListBinding>inflateInternal(inflater, R.layout.fragment_past_ticket_list, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPastTicketListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_past_ticket_list, since the base
        // bind chooses the class by layout id.
        return (FragmentPastTicketListBinding)bind(component, view, R.layout.fragment_past_ticket_list);
    }
}
