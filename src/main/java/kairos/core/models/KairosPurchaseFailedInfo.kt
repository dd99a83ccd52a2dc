package kairos.core.models

/** A failed purchase or restore: the product, the store's or server's message and code, and whether the user cancelled it. */
data class KairosPurchaseFailedInfo(
    val productId: String,
    val message: String?,
    val code: String?,
    val isRestore: Boolean = false,
    val isPaymentCancelled: Boolean = false
)
