package com.teldetro.katana.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetro.katana.AppResources;
import com.teldetro.katana.listeners.TicketActionListener;
import com.teldetro.katana.models.ResponseModels.GetTicketsResponseModel;

import java.util.List;

/** Ticket rows (first message and date); a tap reports the row's position. */
public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.Holder> {
    private final Context context;
    private final List<GetTicketsResponseModel.DataBean> tickets;
    private final TicketActionListener listener;

    public TicketsAdapter(Context context, List<GetTicketsResponseModel.DataBean> tickets, TicketActionListener listener) {
        this.context = context;
        this.tickets = tickets;
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView message;
        final TextView date;

        Holder(View view) {
            super(view);
            message = view.findViewById(AppResources.id.tvTicketMessage);
            date = view.findViewById(AppResources.id.tvTicketDate);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(AppResources.layout.katana_item_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Position comes from RecyclerView and is always below getItemCount().
        GetTicketsResponseModel.DataBean ticket = tickets.get(position);
        holder.message.setText(ticket.getMessage());
        // The date is shown as the server sends it; nothing here formats it.
        holder.date.setText(ticket.getCreatedAt());
        // The position is read at tap time, not captured at bind, so it follows later inserts and
        // removals. It is RecyclerView.NO_POSITION (-1) if the row is no longer bound, and is
        // passed on as is.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }
}
