package manager.purchasekit

/** Why a receipt is sent for validation. */
enum class ValidationType { PURCHASE, RESTORE }

/** A receipt to validate: [token] is the Base64 receipt, [type] whether it comes from a purchase or a restore. */
data class ValidationData(val type: ValidationType, val token: String)
