/*
 * Holds the device and user properties sent as a request; Gson maps the snake_case keys, both maps
 * may be null, and platform defaults to android.
 */
package hera.models

import com.google.gson.annotations.SerializedName

data class HeraUserPropertiesRequest(
    @SerializedName("device_id") val deviceId: String,
    val country: String,
    val language: String,
    @SerializedName("advertise_attributions") val advertiseAttributions: Map<String, String>?,
    @SerializedName("extra_data") val extraData: Map<String, Any>?,
    @SerializedName("device_type") val deviceType: String,
    val platform: String = "android"
)
