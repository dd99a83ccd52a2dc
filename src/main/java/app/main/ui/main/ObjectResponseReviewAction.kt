/*
 * Calls showInApReview on the fragment, handing it an ObjectResponseLandingAction over the same
 * results as the follow-up step.
 */
package app.main.ui.main

import app.main.data.model.response.RecognizedResponseData

class ObjectResponseReviewAction(
    private val fragment: HomeFragment,
    private val datas: Array<RecognizedResponseData>
) : () -> Unit {

    override fun invoke() {
        fragment.showInApReview(ObjectResponseLandingAction(datas, fragment))
    }

}
