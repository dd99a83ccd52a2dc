package com.teldetro.desk360.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldetro.desk360.R
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.view.adapter.Desk360MessageAdapter
import com.teldetro.desk360.viewmodel.TicketDetailViewModel

/**
 * One ticket's messages with a reply box; an expired ticket takes no reply and offers a new
 * ticket on the same question (its type) instead.
 */
class Desk360TicketDetailFragment : Fragment() {
    /**
     * ticketId is used both to load the ticket and to send replies.
     */
    private val args by NavArgsLazy(Desk360TicketDetailFragmentArgs::class, ArgumentsBundleProvider(this))
    private lateinit var viewModel: TicketDetailViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ticket_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(TicketDetailViewModel::class.java)
        val messages = view.findViewById<RecyclerView>(R.id.ticket_messages)
        messages.layoutManager = LinearLayoutManager(context)
        val input = view.findViewById<EditText>(R.id.message_input)
        val messageBox = view.findViewById<View>(R.id.message_box)
        val newTicket = view.findViewById<TextView>(R.id.create_new_ticket_button)
        newTicket.text = Desk360SDK.config?.data?.ticket_detail_screen?.expired_button_text
        // The thread is rebuilt each time the ticket changes, including after a reply is added.
        viewModel.ticket.observe(viewLifecycleOwner) { ticket ->
            messages.adapter = Desk360MessageAdapter(ticket.messages.orEmpty())
            // An expired ticket hides the reply box and shows the new-ticket button instead.
            // Exactly one of the two is ever visible.
            messageBox.visibility = if (ticket.isExpired) View.GONE else View.VISIBLE
            newTicket.visibility = if (ticket.isExpired) View.VISIBLE else View.GONE
            // The listener is set again on each update so it carries the latest ticket's type. A
            // null type_id opens the form with no subject chosen.
            newTicket.setOnClickListener {
                NavHostFragment.findNavController(this).navigate(Desk360TicketDetailFragmentDirections
                    .actionTicketDetailFragmentToAddNewTicketFragment(ticket.type_id?.toString()))
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
        }
        view.findViewById<View>(R.id.send_message_button).setOnClickListener {
            // The reply is trimmed, and a blank one is not sent.
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                viewModel.addMessage(args.ticketId, text)
                // The box is cleared as soon as the reply is sent, not when the server answers.
                input.setText("")
            }
        }
        // The ticket is fetched each time the view is created.
        viewModel.getTicket(args.ticketId)
    }
}
