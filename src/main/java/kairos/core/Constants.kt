package kairos.core

/**
 * A const val is inlined into callers, which need rebuilding after a change.
 */
object Constants {
    /** The reason reported when the page request fails. */
    const val PAYWALL_ERROR = "Paywall Error"
}
