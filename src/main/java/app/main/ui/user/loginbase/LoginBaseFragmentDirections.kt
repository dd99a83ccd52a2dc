/*
 * Builds NavDirections for the three actions that leave the login base screen, each wrapping only
 * an action id with no arguments.
 */
package app.main.ui.user.loginbase

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.main.R

class LoginBaseFragmentDirections private constructor() {
    companion object {
        fun actionLoginBaseFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginBaseFragment_to_loginFragment)

        fun actionLoginBaseFragmentToRegisterFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginBaseFragment_to_registerFragment)

        fun actionLoginBaseFragmentToMainFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginBaseFragment_to_mainFragment2)
    }
}
