/*
 * Product purchase fields; platform defaults to android and cannot be read from outside the class.
 */
package manager.zotlo.models

data class ZotloProductRequest(
    val uuid: String,
    val countryCode: String,
    val phone: String?,
    private val platform: String = "android",
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val productCode: String
)
