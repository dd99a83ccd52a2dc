package com.teldetro.desk360.remote

import com.teldetro.desk360.modelv2.Desk360ConfigResponse
import com.teldetro.desk360.modelv2.Desk360MessageResponse
import com.teldetro.desk360.modelv2.Desk360TicketDetailResponse
import com.teldetro.desk360.modelv2.Desk360TicketListResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

/** The Desk360 ticket service; the device is named by the headers Desk360SDK adds. */
interface Desk360Service {
    /**
     * The paths have no leading "/", so Retrofit resolves them under baseURL's path; a leading
     * slash would drop that path.
     */
    @GET("sdk/config")
    fun getConfig(): Call<Desk360ConfigResponse>

    @GET("tickets")
    fun getTickets(): Call<Desk360TicketListResponse>

    @GET("tickets/{id}")
    fun getTicket(@Path("id") id: Int): Call<Desk360TicketDetailResponse>

    @Multipart
    @POST("tickets")
    fun addTicket(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part attachment: MultipartBody.Part?
    ): Call<Desk360TicketDetailResponse>

    @FormUrlEncoded
    @POST("tickets/{id}/messages")
    fun addMessage(@Path("id") id: Int, @Field("message") message: String): Call<Desk360MessageResponse>
}
