/*
 * Opens HelpDialog each time the observed flag turns true, and wires the dialog's click to
 * HelpNavigationAction. It then posts false back, so one true value shows the dialog once.
 */
package app.main.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.firebase.crashlytics.FirebaseCrashlytics

class HelpObserver(
    private val flag: MutableLiveData<Boolean>,
    private val fragment: HomeFragment
) : Observer<Boolean> {

    override fun onChanged(value: Boolean?) {
        // A null or false value is ignored.
        if (value == true) {
            HelpDialog().apply {
                setOnClickListener(HelpNavigationAction(fragment))
                // If show throws, the fragment logs it and Crashlytics records the exception, so
                // the app does not crash.
                try {
                    show(fragment.childFragmentManager, "help_dialog")
                } catch (exception: Exception) {
                    fragment.logDialogException()
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
            // The flag is reset even when show failed.
            flag.postValue(false)
        }
    }

}
