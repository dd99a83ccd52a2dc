/*
 * Wraps the remote mediation-config request and keeps a daily ad-show counter in persistent
 * storage, both overall and per action. The two counter methods share the keys first_ad_date,
 * ad_show_count and ad_show_count plus action. Both treat a window as expired once more than 24
 * hours have passed since first_ad_date.
 */
package hera.data

import hera.data.local.PersistentStorage
import hera.data.remote.HeraService
import hera.models.HeraConfigResponse
import hera.models.HeraUserPropertiesRequest
import retrofit2.Response

class HeraRepository(
    private val heraService: HeraService,
    private val persistentStorage: PersistentStorage
) {

    suspend fun getMediationInfo(heraUserProperties: HeraUserPropertiesRequest): Response<HeraConfigResponse> =
        heraService.getMediationInfo(heraUserProperties)

    /**
     * With no stored date the default of 0 makes the window look expired, so the first call starts
     * a new window. A reset sets only the total and this action's count to 1.
     */
    fun increaseAdCountForDay(action: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastDisplayTimeMillis = persistentStorage["first_ad_date", 0L]

        // Counts reset once a full day has passed since the first ad of the current window
        if (currentTimeMillis - lastDisplayTimeMillis > 24 * 60 * 60 * 1000) {
            persistentStorage["first_ad_date"] = currentTimeMillis
            persistentStorage["ad_show_count"] = 1
            persistentStorage["ad_show_count$action"] = 1
        } else {
            val currentCount = persistentStorage["ad_show_count", 0]
            persistentStorage["ad_show_count"] = currentCount + 1
            val currentFormatCount = persistentStorage["ad_show_count$action", 0]
            persistentStorage["ad_show_count$action"] = currentFormatCount + 1
        }
    }

    /**
     * Returns 0 once the window has expired, for example 25 hours after first_ad_date. Otherwise
     * it returns the overall total when action is null, or that action's count.
     */
    fun getAdCountForDay(action: String? = null): Int {
        val currentTimeMillis = System.currentTimeMillis()
        val firstAdDate = persistentStorage["first_ad_date", 0L]
        return when {
            currentTimeMillis - firstAdDate > 24 * 60 * 60 * 1000 -> {
                0
            }
            action == null -> {
                persistentStorage["ad_show_count", 0]
            }
            else -> {
                persistentStorage["ad_show_count$action", 0]
            }
        }
    }

}
