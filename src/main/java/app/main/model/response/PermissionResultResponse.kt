/*
 * Wraps one non-null string in a data class with generated equality and copy.
 */
package app.main.model.response

data class PermissionResultResponse(
        val data: String
)
