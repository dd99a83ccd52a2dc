package com.teldetro.katana.api;

import com.teldetro.katana.models.RequestModels.CreateTicketRequestModel;
import com.teldetro.katana.models.RequestModels.GetTicketDetailRequestModel;
import com.teldetro.katana.models.RequestModels.GetTicketsRequestModel;
import com.teldetro.katana.models.RequestModels.SendTicketMessageRequestModel;
import com.teldetro.katana.models.ResponseModels.CreateTicketResponseModel;
import com.teldetro.katana.models.ResponseModels.GetTicketDetailResponseModel;
import com.teldetro.katana.models.ResponseModels.GetTicketsResponseModel;
import com.teldetro.katana.models.ResponseModels.SendTicketMessageResponseModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** The Katana ticket service; every request carries the user's token. */
public interface TicketApi {
    /**
     * Paths are relative, so the Retrofit base URL must end with "/". The token travels in each
     * body. Every headers entry becomes an HTTP header, and a null map, key or value makes
     * Retrofit fail the call.
     */
    @POST("tickets/list")
    Call<GetTicketsResponseModel> getTickets(@Body GetTicketsRequestModel request, @HeaderMap Map<String, String> headers);

    @POST("tickets/detail")
    Call<GetTicketDetailResponseModel> getTicketDetail(@Body GetTicketDetailRequestModel request, @HeaderMap Map<String, String> headers);

    /**
     * Answers with the ticket's thread, in the same shape as the detail call.
     */
    @POST("tickets/message")
    Call<SendTicketMessageResponseModel> sendTicketMessage(@Body SendTicketMessageRequestModel request, @HeaderMap Map<String, String> headers);

    @POST("tickets/create")
    Call<CreateTicketResponseModel> createTicket(@Body CreateTicketRequestModel request, @HeaderMap Map<String, String> headers);
}
