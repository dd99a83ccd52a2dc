package com.teldetro.ploutos.connection

import com.teldetro.ploutos.model.PurchaseItem
import com.teldetro.ploutos.model.PurchaseResponse
import com.teldetro.ploutos.model.RegisterItem
import com.teldetro.ploutos.model.RegisterResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The Ploutos subscription backend; PloutosRetrofitFactory adds the API-Key header to every call. */
interface SslService {
    /**
     * Each returns a Call that sends nothing until executed or enqueued. Paths are relative, so
     * the base URL must end with "/".
     */
    @POST("subscription/register")
    fun sendSubscriptionRegister(@Body item: RegisterItem): Call<RegisterResponse>

    @POST("subscription/purchase")
    fun sendSubscriptionPurchase(@Body item: PurchaseItem): Call<PurchaseResponse>
}
