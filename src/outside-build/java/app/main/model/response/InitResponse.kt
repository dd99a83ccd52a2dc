/*
 * Nested data classes model the body of an init response that extends BaseResponse. InitResponse
 * holds an optional Data, which groups nullable sections for application, subscription, settings,
 * landing, limit and ads info. Only AdsInfo overrides equals and hashCode, because it holds
 * arrays.
 */
package app.main.model.response

import android.util.ArrayMap

/**
 * With no arguments, data defaults to null, so the response carries no sections.
 */
data class InitResponse(
    val data: Data? = null,
) : BaseResponse() {

    data class Data(
        val ads_info: AdsInfo?,
        val application_info: ApplicationInfo?,
        val dlu: Boolean?,
        val landing_options: LandingOptions?,
        val limit_info: LimitInfo?,
        val settings: Settings?,
        val subscription_info: SubscriptionInfo?
    )

    data class ApplicationInfo(
        val bundle_id: String?,
        val force_update: Boolean?,
        val maintenance_mode: Boolean?,
        val name: String?,
        val os: String?,
        val recommend_update: Boolean?,
        val version: String?
    )

    data class SubscriptionInfo(
        val isPro: Boolean?
    )

    /**
     * The last three flags default to false instead of null when the constructor leaves them out.
     */
    data class Settings(
        val ajf: Boolean?,
        val iirh: Boolean?,
        val lb2f: Boolean?,
        val lfl: Boolean?,
        val lpv: String?,
        val ld: Long?,
        val ppUrl: String?,
        val satpu: Boolean?,
        val sfp: Boolean?,
        val sgru: Boolean?,
        val si: Boolean?,
        val slmru: Boolean?,
        val sppf: Boolean?,
        val sru: Boolean?,
        val stp: Boolean?,
        val stpa: Boolean?,
        val tosUrl: String?,
        val sabi: Boolean = false,
        val saai: Boolean = false,
        val slfa: Boolean = false
    )

    data class LandingOptions(
        val btnRestoreText: String?,
        val isBtnRestoreHidden: Int?,
        val isCloseBtnHidden: Int?,
        val leadingConstantForCloseBtn: Int?,
        val timeForShowingForCloseButton: Int?,
        val topTitleInfoNew: String?,
        val topTitleNew: String?,
        val txtFooter: String?,
        val txtAboutSubscription: String?
    )

    data class LimitInfo(
        val leftLimit: Int?,
        val leftLimitText: String?,
        val limit: Int?,
        val nextResetDate: String?,
        val nextResetDateText: String?
    )

    data class AdsInfo(
        val adMob: Array<AdUnit>? = emptyArray(),
        val fb: Array<AdUnit>? = emptyArray(),
        val providerList: ArrayMap<String, String>
    ) {
        // Arrays are compared by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing runtime classes means an instance of a different class never equals an
            // AdsInfo.
            if (javaClass != other?.javaClass) return false

            other as AdsInfo

            // Two null arrays count as equal, but a null and a non-null array do not;
            // contentEquals compares element by element using AdUnit's generated equals.
            if (adMob != null) {
                if (other.adMob == null) return false
                if (!adMob.contentEquals(other.adMob)) return false
            } else if (other.adMob != null) return false
            if (fb != null) {
                if (other.fb == null) return false
                if (!fb.contentEquals(other.fb)) return false
            } else if (other.fb != null) return false
            // providerList is compared by its map equality, not by reference.
            if (providerList != other.providerList) return false

            return true
        }

        override fun hashCode(): Int {
            // A null array hashes as 0, and contentHashCode hashes by elements, keeping hashCode
            // consistent with equals.
            var result = adMob?.contentHashCode() ?: 0
            result = 31 * result + (fb?.contentHashCode() ?: 0)
            result = 31 * result + providerList.hashCode()
            return result
        }
    }


    /**
     * AdUnit holds no arrays, so its generated equals and hashCode are enough for the
     * contentEquals checks in AdsInfo.
     */
    data class AdUnit(
        val order: Int,
        val id: Int,
        val ads_id: Int, val ads_type: String,
        val unit_id: String,
        val duration_time: Int,
        val show_pro_user: Int,
        val sourceCode:String?)
}
