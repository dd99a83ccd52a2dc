/*
 * Lists four translation actions: share, play, copy and hold.
 */
package app.main.model

enum class TranslationAction {
    SHARE, PLAY, COPY, HOLD
}
