/*
 * Decides what follows an object recognition result. If any item wants a landing popup and the
 * cached settings allow it, ads before the dialog are suppressed and the landing is shown with a
 * delay. Otherwise setGalleryClickedAndTranslationClosed runs.
 */
package app.main.ui.main

import app.main.data.model.response.RecognizedResponseData

class ObjectResponseLandingAction(
    private val datas: Array<RecognizedResponseData>,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        var hasLanding = false
        // Stops at the first item with showLandingPopup; an empty array leaves hasLanding false.
        for (data in datas) {
            if (data.showLandingPopup) {
                hasLanding = true
                break
            }
        }
        with(fragment) {
            // Null settings or a null flag count as disabled, because of the == true check.
            if (hasLanding && cache.settings?.show_translate_popup_alert_android == true) {
                mainViewModel.dontShowAdsBeforeLandingDialog = true
                showLandingWithDelay()
            } else setGalleryClickedAndTranslationClosed()
        }
    }
}
