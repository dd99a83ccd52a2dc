/*
 * Declares the validation flow: start with an optional chosen app, check by reference id, fetch
 * the result by session id, and read back the stored reference id.
 */
package com.evtetra.sdk.core.repository.validation

import com.evtetra.sdk.core.model.response.check.CheckValidationResponse
import com.evtetra.sdk.core.model.response.result.CheckResultResponse
import com.evtetra.sdk.core.model.response.start.StartResponse
import com.evtetra.sdk.core.network.Resource

internal interface ValidationRepository {
    suspend fun startValidation(selectedApp: String?): Resource<StartResponse>
    suspend fun checkValidation(referenceId: String?): Resource<CheckValidationResponse>
    suspend fun checkResult(session_id: String?): Resource<CheckResultResponse>
    fun getSavedRefId(): String?
}
