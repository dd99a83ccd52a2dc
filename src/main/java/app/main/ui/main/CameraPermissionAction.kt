/*
 * Holds an empty callback; invoking it does nothing and returns Unit.
 */
package app.main.ui.main

val cameraPermissionAction = { }
