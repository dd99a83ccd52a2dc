/*
 * Supplies a NavDirections factory for the argument-free action from login to forgot password.
 */
package app.main.ui.user.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.main.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun actionLoginFragmentToForgotPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment)
  }
}
