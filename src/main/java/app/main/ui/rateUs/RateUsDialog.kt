package app.main.ui.rateUs

import androidx.fragment.app.DialogFragment

// TEMP: stands until issue 11 brings RateUsDialog into the build (delete this file then).
class RateUsDialog : DialogFragment()
