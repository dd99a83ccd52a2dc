/*
 * Calls showInApReview on the fragment, handing it a TextResponseLandingAction for the same result
 * to decide the landing.
 */
package app.main.ui.main

import app.main.data.model.response.RecognizedResponseData

class TextResponseReviewAction(
    private val fragment: HomeFragment,
    private val data: RecognizedResponseData
) : () -> Unit {

    override fun invoke() {
        fragment.showInApReview(TextResponseLandingAction(data, fragment))
    }

}
