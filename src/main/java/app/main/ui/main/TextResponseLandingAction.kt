/*
 * Single-result form of ObjectResponseLandingAction. It suppresses ads before the dialog and shows
 * the delayed landing only when this result wants a landing popup and the cached settings allow
 * it; otherwise it calls setGalleryClickedAndTranslationClosed.
 */
package app.main.ui.main

import app.main.data.model.response.RecognizedResponseData

class TextResponseLandingAction(
    private val data: RecognizedResponseData,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            if (data.showLandingPopup && cache.settings?.show_translate_popup_alert_android == true) {
                mainViewModel.dontShowAdsBeforeLandingDialog = true
                showLandingWithDelay()
            } else setGalleryClickedAndTranslationClosed()
        }

    }

}
