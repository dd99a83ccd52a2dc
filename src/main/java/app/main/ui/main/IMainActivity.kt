/*
 * Declares what the host activity offers its screens: a slot for one text-to-speech playback
 * listener, screen-visible callbacks, language install results and whether a dialog is showing.
 */
package app.main.ui.main

interface IMainActivity {

    interface TTSListener {
        fun onStartPlaying()
        fun onStopPlaying()
    }

    fun setTTSListener(ttsListener: TTSListener)

    fun removeTTSListener()

    fun onLanguageInstallResult(requestCode: Int, resultCode: Int, language: String)

    fun addOnScreenVisibleListener(listener: () -> Unit)

    fun removeOnScreenVisibleListener(listener: () -> Unit)

    fun isADialogShowing(): Boolean

}
