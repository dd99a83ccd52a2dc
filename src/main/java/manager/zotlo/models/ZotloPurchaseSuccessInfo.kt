/*
 * Holds one transaction identifier, with its property named in snake case.
 */
package manager.zotlo.models

data class ZotloPurchaseSuccessInfo(
    val transaction_id: String
)
