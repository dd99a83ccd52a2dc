/*
 * Mutable data holder whose generated equals compares adjustAttribution by reference, since
 * AdjustAttribution isn't a data class.
 */
package app.main.model.request

data class PackagesRequest(
    var token: String?,
    var adjustId: String?,
    var gps_adid: String?,
    var android_id: String?,
    var adjustAttribution: AdjustAttribution?,
    var country: String?
)
