/*
 * Parcelable carrier for a deep link's type, gpsAdId string and optional attribution and
 * tracker-ID maps.
 */
package manager.attributionagent.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepLinkResponse(
    val deepLinkType: DeepLinkType,
    val gpsAdId: String?,
    val attributions: Map<String, String>?,
    val trackerIds: Map<String, String>?
) : Parcelable
