/*
 * Plain mutable holder of four nullable strings; as a non-data class, its equality is by
 * reference.
 */
package app.main.model.request

class AdjustAttribution(
    var trackerToken: String?,
    var adid: String?,
    var trackerName: String?,
    var network: String?
)
