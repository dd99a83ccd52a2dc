package com.teldetro.desk360.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.modelv2.Desk360TicketResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** Sends the ticket form; the server's refusal message lands in error. */
class AddNewTicketViewModel : ViewModel() {
    val error = MutableLiveData<String?>()
    val addedTicket = MutableLiveData<Desk360TicketResponse?>()

    fun addSupportTicket(params: Map<String, RequestBody>, attachment: MultipartBody.Part?) {
        Desk360SDK.service.addTicket(params, attachment).enqueue(Desk360Callback(error) {
            // A success without data sets null, which the form ignores.
            addedTicket.value = it.data
        })
    }
}
