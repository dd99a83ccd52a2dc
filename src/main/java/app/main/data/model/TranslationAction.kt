/*
 * Four named translation actions: share, play, copy and hold.
 */
package app.main.data.model

enum class TranslationAction {
    SHARE, PLAY, COPY, HOLD
}
