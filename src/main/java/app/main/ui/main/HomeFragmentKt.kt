/*
 * Holds a delay in milliseconds, four seconds, named for in-app review.
 */
package app.main.ui.main

const val IN_APP_REVIEW_DELAY = 4_000L
