/*
 * Runs a validation session against the API. startValidation posts the device country code, the
 * install status of the providers held in memory, and the chosen app, then stores the returned
 * reference in shared preferences. getSavedRefId reads that reference back. checkValidation and
 * checkResult post a reference or session id and then call destroy on the shared-preference
 * source. Every post goes through the API client with the base repository's default header, and
 * the returned Resource is passed back unchanged.
 */
package com.evtetra.sdk.core.repository.validation

import android.content.pm.PackageManager
import com.evtetra.sdk.core.datasource.DeviceDataSource
import com.evtetra.sdk.core.datasource.ProvidersMemoryDataSource
import com.evtetra.sdk.core.datasource.SharedPrefDataSource
import com.evtetra.sdk.core.model.request.check.CheckValidationRequest
import com.evtetra.sdk.core.model.request.result.ResultRequest
import com.evtetra.sdk.core.model.request.start.StartRequest
import com.evtetra.sdk.core.model.response.check.CheckValidationResponse
import com.evtetra.sdk.core.model.response.result.CheckResultResponse
import com.evtetra.sdk.core.model.response.start.StartResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.utils.mapInstallStatus
import com.evtetra.sdk.utils.toJson

internal class ValidationRepositoryImpl(
    private val api: ApiClient,
    private val deviceDataSource: DeviceDataSource,
    private val sharedPrefDataSource: SharedPrefDataSource,
    private val providersMemoryDataSource: ProvidersMemoryDataSource,
    private val packageManager: PackageManager
) : BaseRepository(), ValidationRepository {

    override suspend fun checkResult(session_id: String?): Resource<CheckResultResponse> {
        val response: Resource<CheckResultResponse> = api.post(
            request = ResultRequest(session_id = session_id.orEmpty()),
            endPoint = "result",
            responseClass = CheckResultResponse::class.java,
            header = defaultHeader
        )

        // destroy runs only after a Success, so a failed result request leaves the stored data in
        // place.
        if (response is Resource.Success) {
            sharedPrefDataSource.destroy()
        }

        return response
    }

    override suspend fun startValidation(selectedApp: String?): Resource<StartResponse> {
        val response = api.post(
            request = createStartRequest(selectedApp),
            endPoint = "start",
            responseClass = StartResponse::class.java,
            header = defaultHeader
        )
        if (response is Resource.Success) {
            response.data.result.reference?.let { sharedPrefDataSource.saveRefId(it) }
        }
        return  response
    }

    override suspend fun checkValidation(referenceId: String?): Resource<CheckValidationResponse> {
        val response: Resource<CheckValidationResponse> = api.post(
            request = CheckValidationRequest(referenceId.orEmpty()),
            endPoint = "check",
            responseClass = CheckValidationResponse::class.java,
            header = defaultHeader
        )
        // Unlike checkResult, this calls destroy whether or not the response is a Success.
        sharedPrefDataSource.destroy()
        return response
    }

    override fun getSavedRefId(): String? {
        val refId = sharedPrefDataSource.getRefId()
        Logger.debug(refId)
        return refId
    }

    private fun createStartRequest(selectedValidationApp: String?): StartRequest {
        val countryCode: String = deviceDataSource.getCountryCode()
        // If no providers are held in memory, the installed-apps field is sent empty. Otherwise
        // each provider's install status is mapped with the package manager and serialized to
        // JSON.
        val installedApps: String = providersMemoryDataSource.get()
            ?.mapInstallStatus(packageManager)?.toJson() ?: ""

        // A null selected app is sent as an empty string.
        return StartRequest(countryCode, installedApps, selectedValidationApp.orEmpty())
    }
}
