/*
 * When invoked, navigates the fragment's nav controller along action_mainFragment_to_helpFragment,
 * for use as a click callback.
 */
package app.main.ui.main

import app.main.R

class HelpNavigationAction(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment.navController.navigate(R.id.action_mainFragment_to_helpFragment)
    }

}
