/*
 * Groups the values of a page request into one Serializable data class; only onClose has a
 * default, so each other field must be supplied.
 */
package kairos.core.models

import java.io.Serializable

data class PageRequest(
    val uuid: String,
    val advertiseId: String?,
    val actionKey: String,
    val appVersion: String,
    val countryCode: String,
    val languageCode: String,
    val onClose: OnCloseProduct? = null,
    val advertiseAttributions: Map<String, String>,
    val dpi: String,
    val low: Boolean,
    val locations: Map<String,Map<String, String>>,
    val viewHistory: Map<Int, ViewHistoryRequest>?
) : Serializable
