/*
 * Gives each provider constant a fixed lowercase productType string to match against.
 */
package kairos.core.models

enum class PageProductProvider(val productType: String) {
    GIAP("google"),
    HIAP("huawei"),
    ZOTLO("zotlo"),
}
