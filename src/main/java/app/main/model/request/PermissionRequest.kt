/*
 * Immutable data holder of a token, permission name and integer status, which defaults to 0 when
 * omitted.
 */
package app.main.model.request

data class PermissionRequest(
    val token: String,
    val permission_name: String,
    val status: Int = 0
)
