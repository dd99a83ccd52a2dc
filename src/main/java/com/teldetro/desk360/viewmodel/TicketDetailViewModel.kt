package com.teldetro.desk360.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.modelv2.Desk360TicketResponse

/** One ticket with its messages; a reply is added to the thread shown. */
class TicketDetailViewModel : ViewModel() {
    val ticket = MutableLiveData<Desk360TicketResponse>()
    val error = MutableLiveData<String?>()

    fun getTicket(id: Int) {
        Desk360SDK.service.getTicket(id).enqueue(Desk360Callback(error) { answer ->
            answer.data?.let { ticket.value = it }
        })
    }

    fun addMessage(id: Int, message: String) {
        Desk360SDK.service.addMessage(id, message).enqueue(Desk360Callback(error) { answer ->
            val current = ticket.value ?: return@Desk360Callback
            // A new list is built with the answer appended, and the same ticket is set again so
            // observers run.
            answer.data?.let { current.messages = ArrayList(current.messages.orEmpty() + it) }
            ticket.value = current
        })
    }
}
