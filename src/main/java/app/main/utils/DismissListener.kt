package app.main.utils

/**
 * Told when a dialog or sheet of type [T] has been dismissed.
 */
interface DismissListener<T> {
    /**
     * Gets the dismissed instance, so one listener can tell several apart.
     */
    fun onDismiss(dismissed: T)
}
