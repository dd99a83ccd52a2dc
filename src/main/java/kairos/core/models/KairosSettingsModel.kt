package kairos.core.models

/**
 * Only fonts and disabledEvents are mutable ArrayLists, and nullable; products and
 * locationServices are required read-only collections, never null.
 */
data class KairosSettingsModel (
    val id: Int,
    val status: Int,

    val ploutosClientApiSecretKey: String,
    val adjustApplicationToken: String?,
    val appsFlyerDevKey: String?,
    val samsApiSecretKey: String?,
    val readyTimeout: Int,

    val fonts: ArrayList<CustomFont>?,
    val products: List<KairosProductModel>,
    val locationServices: Map<String, LocationService>,
    val disabledEvents: ArrayList<String>?
) {
    /**
     * A per-service entry, keyed by name in locationServices: its url and headers, the dotted path
     * of the answer's object to read, the values that object must hold, and where in it the
     * country, city and source are.
     */
    data class LocationService(
        val url: String,
        val headers: Map<String, String>,
        val patterns: Map<String, String>,
        val `object`: String?,
        val conditions: Map<String, String>,
        val fields: Fields
    ) {
        data class Fields(val country: String, val city: String, val source: String)
    }
}
