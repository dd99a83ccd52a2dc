/*
 * Stores the page response on Kairos, where the React launcher reads its products, then hands it
 * to Kairos's handler with the saved activity, extras, action and environment style.
 */
package kairos.core

import android.app.Activity
import android.os.Bundle

import kairos.core.models.PageResponse

class KairosPageResponseAction(
    private val activity: Activity,
    private val extraData: Bundle?,
    private val action: String
) : (PageResponse) -> Unit {

    override fun invoke(getPageResponse: PageResponse) {
        Kairos.getPageResponse = getPageResponse
        Kairos.handleGetPageResponse(getPageResponse, activity, extraData, Kairos.environmentStyle, action)
    }
}
