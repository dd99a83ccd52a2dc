/*
 * User and device data for Gson. Device ID, country and language are required, and the two maps
 * and the final ad fields may be null. The exception is adContentRating, which defaults to
 * AD_RATING_UNSPECIFIED.
 */
package hera.models

import com.google.gson.annotations.SerializedName

data class HeraUserProperties(
    @SerializedName("device_id") val deviceId: String,
    val country: String,
    val language: String,
    @SerializedName("advertise_attributions") val advertiseAttributions: Map<String, String>?,
    @SerializedName("extra_data") val extraData: Map<String, Any>?,
    val adQualityToken: String? = null,
    val adContentRating: RATING = RATING.AD_RATING_UNSPECIFIED,
    val isUserChild: Boolean? = null,
    val underAgeConsent: Boolean? = null
)
