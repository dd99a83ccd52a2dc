/*
 * Builds backend requests from device details and passes them to the shared Retrofit service from
 * RestApi.getInstance(), returning each Call unexecuted so the caller decides how to run it.
 */
package com.teldetro.hermes.core.connections

import com.teldetro.hermes.core.models.RegisterRequest
import com.teldetro.hermes.core.models.RegisterResponse
import com.teldetro.hermes.core.models.SendingInfoResponse
import retrofit2.Call
import java.util.TimeZone

internal object HermesRepository {

    /**
     * Fields reach RegisterRequest by position in its order, so appVersion goes before osVersion;
     * the time zone is read at call time, and huaweiApplicationId is dropped unless platform is
     * exactly "huawei".
     */
    fun sendToken(bundleId : String, platform : String, uuid : String, languageCode : String,
                  countryCode : String, token : String, osVersion : String, appVersion : String,
                  advertiseAttribution: Map<String, String>?, huaweiApplicationId: String? = null): Call<RegisterResponse> =
        RestApi.getInstance().sendToken(
                RegisterRequest(
                        // mandatory
                        bundleId,
                        platform,
                        uuid,
                        languageCode,
                        countryCode,
                        token,
                        appVersion,
                        osVersion,
                        TimeZone.getDefault().id,
                        advertiseAttribution,
                        // application id is only sent for huawei devices
                        if (platform == "huawei") huaweiApplicationId else null
        )
    )

    fun sendTasks(taskId : Int, uuid : String): Call<SendingInfoResponse> =
            RestApi.getInstance().sendTasks(taskId, uuid)

}
