/*
 * Holds an empty callback; invoking it has no effect and returns Unit.
 */
package app.main.ui.main

val landingDelayAction: () -> Unit = { }
