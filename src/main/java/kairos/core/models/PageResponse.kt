package kairos.core.models

import java.io.Serializable
import java.util.ArrayList

/**
 * errorCode and errorMessage are non-null even on success. data is nullable, so callers must
 * handle a null payload.
 */
internal data class PageResponse(
    val success: Boolean,
    val errorCode: String,
    val errorMessage: String,
    val data: Data?
) : Serializable {

    /**
     * pageBundleUrl, pageBundleData and cdnBaseUrl are all nullable. products is a concrete
     * ArrayList, not a List.
     */
    internal data class Data(
        val testPageId: Int,
        val showPage: Boolean,
        val pageBundleUrl: String?,
        val pageBundleData: String?,
        val cdnBaseUrl: String?,
        val onClose: OnCloseProduct?,
        val products: ArrayList<PageProduct>,
        val viewData: ViewHistoryResponse?
    ) : Serializable {

        /**
         * price is a Double; priceText is a separate String field.
         */
        internal data class PageProduct(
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
