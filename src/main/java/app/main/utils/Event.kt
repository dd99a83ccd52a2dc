package app.main.utils

/**
 * A value that is handed out once, for LiveData: the ares landing's event under the names the app
 * calls.
 */
typealias Event<T> = com.teldetro.ares.landing.Event<T>

/**
 * These keep the names the app calls and hand on to peek and get of ares's Event.
 */
fun <T : Any> Event<T>.peekContent(): T = peek()

fun <T : Any> Event<T>.getContentIfNotHandledOrReturnNull(): T? = get()
