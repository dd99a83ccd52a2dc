package com.teldetro.desk360.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldetro.desk360.R
import com.teldetro.desk360.modelv2.Desk360TicketResponse

/** Ticket rows (message and date); a tap opens the ticket. */
class Desk360TicketListAdapter(
    private val tickets: List<Desk360TicketResponse>,
    private val onClick: (Desk360TicketResponse) -> Unit
) : RecyclerView.Adapter<Desk360TicketListAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val message: TextView = view.findViewById(R.id.ticket_message)
        val date: TextView = view.findViewById(R.id.ticket_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.desk360_ticket_list_item, parent, false))

    /**
     * Date and message are shown exactly as the server sends them, with no formatting.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val ticket = tickets[position]
        holder.message.text = ticket.message
        holder.date.text = ticket.created
        // The listener is set again on each bind, so a recycled row opens the ticket it now shows.
        holder.itemView.setOnClickListener { onClick(ticket) }
    }

    override fun getItemCount() = tickets.size
}
