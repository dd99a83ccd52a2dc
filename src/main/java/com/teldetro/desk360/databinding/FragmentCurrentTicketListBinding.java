/*
 * Declares the typed view handles and factory methods for the current-ticket list screen built
 * from fragment_current_ticket_list. The static inflate and bind methods delegate to
 * ViewDataBinding, which creates the concrete subclass for this layout id. The short overloads
 * only supply DataBindingUtil's default component. Callers inflate or bind first, then pass a
 * TicketListViewModel to setViewModelList so the subclass can start observing it. Until then
 * getViewModelList returns null.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetro.desk360.R;
import com.teldetro.desk360.helper.Desk360Loading;
import com.teldetro.desk360.themev2.Desk360CurrentEmptyTicketSubTitle;
import com.teldetro.desk360.themev2.Desk360TicketListEmptyButton;
import com.teldetro.desk360.themev2.Desk360TicketListEmptyButtonIcon;
import com.teldetro.desk360.themev2.Desk360TicketListEmptyButtonText;
import com.teldetro.desk360.themev2.Desk360TicketListRootLayout;
import com.teldetro.desk360.viewmodel.TicketListViewModel;

/**
 * Abstract so that a subclass can implement the view-model setter and track which values changed.
 */
public abstract class FragmentCurrentTicketListBinding extends ViewDataBinding {

    /**
     * Held here so getViewModelList can read it; only the subclass setter writes it, and it stays
     * null until that setter is called.
     */
    @Bindable
    protected TicketListViewModel mViewModelList;
    /**
     * Each view field is assigned once in the constructor from views found in the inflated layout,
     * so none is null after construction.
     */
    @NonNull
    public final RecyclerView currentTicketList;
    @NonNull
    public final Desk360CurrentEmptyTicketSubTitle emptyCurrentSubTitle;
    @NonNull
    public final ConstraintLayout emptyLayoutCurrent;
    @NonNull
    public final ImageView imageEmptyCurrent;
    /**
     * Loading indicator whose visibility the subclass drives from the view model's progress value.
     */
    @NonNull
    public final Desk360Loading loadingCurrentTicket;
    @NonNull
    public final Desk360TicketListEmptyButton openMessageformEmptyCurrentList;
    @NonNull
    public final Desk360TicketListEmptyButtonIcon ticketListEmptyButtonIcon;
    @NonNull
    public final Desk360TicketListEmptyButtonText ticketListEmptyButtonText;
    @NonNull
    public final Desk360TicketListRootLayout ticketListEmptyCurrentRootLayout;

    /**
     * _localFieldCount tells the base class how many observable values the subclass may register;
     * the view arguments come from the subclass's mapped bindings array.
     */
    protected FragmentCurrentTicketListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView currentTicketList, Desk360CurrentEmptyTicketSubTitle emptyCurrentSubTitle,
        ConstraintLayout emptyLayoutCurrent, ImageView imageEmptyCurrent,
        Desk360Loading loadingCurrentTicket, Desk360TicketListEmptyButton openMessageformEmptyCurrentList,
        Desk360TicketListEmptyButtonIcon ticketListEmptyButtonIcon,
        Desk360TicketListEmptyButtonText ticketListEmptyButtonText,
        Desk360TicketListRootLayout ticketListEmptyCurrentRootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentTicketList = currentTicketList;
        this.emptyCurrentSubTitle = emptyCurrentSubTitle;
        this.emptyLayoutCurrent = emptyLayoutCurrent;
        this.imageEmptyCurrent = imageEmptyCurrent;
        this.loadingCurrentTicket = loadingCurrentTicket;
        this.openMessageformEmptyCurrentList = openMessageformEmptyCurrentList;
        this.ticketListEmptyButtonIcon = ticketListEmptyButtonIcon;
        this.ticketListEmptyButtonText = ticketListEmptyButtonText;
        this.ticketListEmptyCurrentRootLayout = ticketListEmptyCurrentRootLayout;
    }

    /**
     * Implementations store the model, mark it changed and schedule a rebind; passing null is
     * allowed and clears the model.
     */
    public abstract void setViewModelList(@Nullable TicketListViewModel viewModelList);

    @Nullable
    public TicketListViewModel getViewModelList() {
        return mViewModelList;
    }

    /**
     * Convenience overload that inflates with the app-wide default binding component.
     */
    @NonNull
    public static FragmentCurrentTicketListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view to
     * a hierarchy itself.
     */
    @NonNull
    public static FragmentCurrentTicketListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to a view already inflated from fragment_current_ticket_list instead of inflating a
     * new one.
     */
    @NonNull
    public static FragmentCurrentTicketListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCurrentTicketListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which binding class ViewDataBinding instantiates; attachToRoot
        // true adds the new root to the given parent.
        return ViewDataBinding.<FragmentCurrentTicketListBinding>inflateInternal(inflater, R.layout.fragment_current_ticket_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCurrentTicketListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentCurrentTicketListBinding>inflateInternal(inflater, R.layout.fragment_current_ticket_list, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCurrentTicketListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only if the view was inflated from this layout, because the base bind
        // looks up the binding class by layout id.
        return (FragmentCurrentTicketListBinding)bind(component, view, R.layout.fragment_current_ticket_list);
    }
}
