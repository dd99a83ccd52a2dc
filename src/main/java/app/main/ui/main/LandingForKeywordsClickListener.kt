/*
 * Handles a dialog click by opening the TRANSLATION landing, whichever button was pressed. This
 * happens only when the error response's showLanding is 1 and the fragment has an activity.
 */
package app.main.ui.main

import android.content.DialogInterface

import app.main.data.model.response.ErrorResponse

class LandingForKeywordsClickListener(
    private val response: ErrorResponse,
    private val fragment: HomeFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (response.showLanding == 1) {
            fragment.activity?.let {
                // Set before showLanding so that the view model has the flag when the landing
                // appears.
                fragment.mainViewModel.dontShowScanOncesiAdsForLanding = true
                fragment.showLanding("TRANSLATION", landingForKeywordsAction)
            }
        }
    }

}
