/*
 * Fetches the user's tickets into tickets, showing progress while the request runs and reporting
 * failures through error.
 */
package com.teldetro.desk360.viewmodel

import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.modelv2.Desk360TicketResponse

/** The user's tickets; progress is the loading view's visibility. */
class TicketListViewModel : ViewModel() {
    val progress = ObservableInt(View.GONE)
    val tickets = MutableLiveData<List<Desk360TicketResponse>>()
    val error = MutableLiveData<String?>()

    fun getTicketList() {
        progress.set(View.VISIBLE)
        // Desk360Callback calls onEnd first on every answer, so progress hides even when the
        // request fails.
        Desk360SDK.service.getTickets().enqueue(Desk360Callback(error, onEnd = { progress.set(View.GONE) }) {
            // Null data becomes an empty list.
            tickets.value = it.data.orEmpty()
        })
    }
}
