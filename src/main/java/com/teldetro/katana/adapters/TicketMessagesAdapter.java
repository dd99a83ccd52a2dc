package com.teldetro.katana.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetro.katana.AppResources;
import com.teldetro.katana.models.ResponseModels.TicketMessagesBean;

import java.util.List;

/** A ticket's thread: the user's messages at the end side, support's answers at the start. */
public class TicketMessagesAdapter extends RecyclerView.Adapter<TicketMessagesAdapter.Holder> {
    private final Context context;
    /**
     * Held as given; changes to this list show only after a notify call on the adapter.
     */
    private final List<TicketMessagesBean> messages;

    public TicketMessagesAdapter(Context context, List<TicketMessagesBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Looks the text view up once per created view, not on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView message;

        Holder(View view) {
            super(view);
            message = view.findViewById(AppResources.id.tvMessage);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(AppResources.layout.katana_item_ticket_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TicketMessagesBean message = messages.get(position);
        // The item layout's root must be a LinearLayout for the cast below. The side is set on
        // every bind, since a recycled row keeps its last message's gravity otherwise.
        holder.message.setText(message.getMessage());
        ((LinearLayout) holder.itemView).setGravity(message.isUserMessage() ? Gravity.END : Gravity.START);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
