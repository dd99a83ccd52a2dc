package hera.utils

/**
 * Marks a class that logs under the shared "HERA" tag, each line prefixed with its own class name.
 */
interface Loggable {
    val tag: String
        get() = javaClass.simpleName

    fun logI(message: String?) = Logger.log("HERA", "$tag: $message")

    /**
     * Same output as logI; debug lines are not filtered or levelled apart.
     */
    fun debug(message: String?) = Logger.log("HERA", "$tag: $message")
}
