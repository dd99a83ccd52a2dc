package com.teldetro.desk360.view.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldetro.desk360.R
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.modelv2.Desk360Message

/** A ticket's thread: the user's messages at the end side, the support team's answers at the start. */
class Desk360MessageAdapter(private val messages: List<Desk360Message>) :
    RecyclerView.Adapter<Desk360MessageAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.message_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.desk360_message_item, parent, false))

    /**
     * Gravity and colour are set on every bind because rows are recycled between the user's
     * messages and the answers.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        val screen = Desk360SDK.config?.data?.ticket_detail_screen
        holder.text.text = message.message
        (holder.itemView as LinearLayout).gravity = if (message.is_answer) Gravity.START else Gravity.END
        val color = if (message.is_answer) screen?.chat_receiver_background_color else screen?.chat_sender_background_color
        // With no colour configured for this side, the background is left untouched.
        color?.let { holder.text.setBackgroundColor(Color.parseColor(it)) }
    }

    override fun getItemCount() = messages.size
}
