/*
 * Value type holding a nullable account ID and profile ID.
 */
package manager.purchasekit

data class AccountIdentifiers(val obfuscatedAccountId: String?, val obfuscatedProfileId: String?)
