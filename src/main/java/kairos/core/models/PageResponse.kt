/*
 * Models a page response as a success flag, an error code and message, and an optional Data
 * payload that holds the page, its products and its view data.
 */
package kairos.core.models

import java.io.Serializable
import java.util.ArrayList

data class PageResponse(
    val success: Boolean,
    val errorCode: String,
    val errorMessage: String,
    val data: Data?
) : Serializable {

    /**
     * pageBundleUrl and pageBundleData are both nullable, so a reader must handle either one, both
     * or neither being set; products is declared non-null as an ArrayList.
     */
    data class Data(
        val testPageId: Int,
        val showPage: Boolean,
        val pageBundleUrl: String?,
        val pageBundleData: String?,
        val cdnBaseUrl: String?,
        val onClose: OnCloseProduct?,
        val products: ArrayList<PageProduct>,
        val viewData: ViewHistoryResponse?,
        val platformConfig: PlatformConfig? = null
    ) : Serializable {

        /**
         * The page's own colour scheme, used when the app set none.
         */
        data class PlatformConfig(val environment: KairosEnvironmentStyle?) : Serializable

        data class PageProduct(
            val id: Int,
            val code: String,
            val provider: String?,
            val price: Double,
            val priceText: String,
            val offer: PageProductOffer,
            val duration: Int?,
            val type: Int?,
            val countryCode: String?
        )
    }
}
