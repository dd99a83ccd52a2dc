package kairos.core.networking

import com.google.gson.Gson
import kairos.core.models.KairosEnvironment
import kairos.core.models.KairosSettingsModel
import kairos.core.models.OnCloseProduct
import kairos.core.models.PageRequest
import kairos.core.models.PageResponse
import kairos.core.models.ViewHistoryRequest
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A failed Kairos call: the server's error code when it sent one, and the error body or transport message. */
data class KairosApiError(val errorCode: String?, val errorBody: String?)

/** The settings answer, in the same envelope as the page answer. */
data class KairosSettingsResponse(
    val success: Boolean,
    val errorCode: String?,
    val errorMessage: String?,
    val data: KairosSettingsModel?
)

/**
 * The Kairos backend: the app's settings and the paywall page. Every call carries the app's API key
 * and the environment; initWithApiKey must run first.
 */
object KairosApiHelper {
    /**
     * Paths in KairosApiService resolve against this, so it must end with "/".
     */
    private const val BASE_URL = "https://kairos.service.example/"

    /**
     * Set by initWithApiKey; any call before that throws UninitializedPropertyAccessException.
     */
    private lateinit var service: KairosApiService

    /**
     * Calling again builds a new client and service with the new key and environment; calls
     * already queued keep the old ones.
     */
    fun initWithApiKey(apiKey: String, environment: KairosEnvironment) {
        // Sets api-key and environment (SANDBOX as "sandbox") on every request, replacing any
        // same-named header already there.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("api-key", apiKey)
                        .header("environment", environment.name.lowercase())
                        .build()
                )
            }
            .build()
        service = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(KairosApiService::class.java)
    }

    /**
     * On Android, Retrofit runs both callbacks on the main thread.
     */
    fun getSettings(successFunc: (KairosSettingsModel) -> Unit, errorFunc: (String) -> Unit) {
        service.getSettings().enqueue(object : Callback<KairosSettingsResponse> {
            override fun onResponse(call: Call<KairosSettingsResponse>, response: Response<KairosSettingsResponse>) {
                val settings = response.body()?.data
                // Success means a 2xx status with non-null data in the body.
                if (response.isSuccessful && settings != null) {
                    successFunc(settings)
                } else {
                    // For a 2xx without data, errorBody() is null, so the HTTP reason phrase is
                    // passed, which may be empty.
                    errorFunc(response.errorBody()?.string() ?: response.message())
                }
            }

            override fun onFailure(call: Call<KairosSettingsResponse>, t: Throwable) {
                // t.message may be null; toString() turns that into the text "null".
                errorFunc(t.message.toString())
            }
        })
    }

    fun callPageApi(
        action: String,
        deviceId: String,
        advertiseId: String?,
        appVersion: String,
        countryCode: String,
        languageCode: String,
        advertiseAttributions: Map<String, String>,
        dpi: String,
        low: Boolean,
        onClose: OnCloseProduct?,
        viewHistory: Map<Int, ViewHistoryRequest>?,
        locations: Map<String, Map<String, String>>,
        successFunc: (PageResponse) -> Unit,
        errorFunc: (KairosApiError) -> Unit
    ) {
        // Positional, so this must match PageRequest's constructor order, which differs from this
        // method's: action third, onClose before advertiseAttributions, locations before
        // viewHistory.
        val request = PageRequest(
            deviceId, advertiseId, action, appVersion, countryCode, languageCode,
            onClose, advertiseAttributions, dpi, low, locations, viewHistory
        )
        service.getPage(request).enqueue(object : Callback<PageResponse> {
            override fun onResponse(call: Call<PageResponse>, response: Response<PageResponse>) {
                val page = response.body()
                // Same rule as the settings call: a 2xx status with a non-null body.
                if (response.isSuccessful && page != null) {
                    successFunc(page)
                } else {
                    // string() consumes the body, so it is read once and kept for both uses below.
                    val errorBody = response.errorBody()?.string()
                    // The error envelope is the page answer's; its code is kept when it parses.
                    val errorCode = try {
                        // A null or empty body gives null from Gson; malformed JSON throws and is
                        // caught below.
                        Gson().fromJson(errorBody, PageResponse::class.java)?.errorCode
                    } catch (e: Exception) {
                        null
                    }
                    errorFunc(KairosApiError(errorCode, errorBody))
                }
            }

            override fun onFailure(call: Call<PageResponse>, t: Throwable) {
                // Transport failures, and success bodies the converter cannot read, carry no code;
                // t.message may be null.
                errorFunc(KairosApiError(null, t.message))
            }
        })
    }
}
