package app.main.base

import androidx.fragment.app.DialogFragment

/**
 * Base class of the app's full-screen dialogs (RateUsDialog), which inflate their own view.
 */
abstract class BaseDialog : DialogFragment()
