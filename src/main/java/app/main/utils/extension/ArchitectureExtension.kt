/*
 * Adds LiveData observation helpers that skip null values, detach after the first emission or
 * reset a Boolean flag once handled, plus a navigation call that logs failures to Crashlytics
 * instead of throwing.
 */
package app.main.utils.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun <T> LiveData<T>.observeSafely(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner, Observer { if (it != null) observer(it) })

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner, object : Observer<T> {
        override fun onChanged(it: T) {
            if (it != null) observer(it)
            // Removal happens even when the first value is null, so a null emission uses up the
            // single delivery.
            removeObserver(this)
        }
    })

fun MutableLiveData<Boolean>.observeFlag(owner: LifecycleOwner, observer: (Boolean) -> Unit) =
    observe(owner, object: Observer<Boolean>{
        override fun onChanged(value: Boolean) {
            if (value) {
                observer(value)
                // Resetting to false fires onChanged again, which ignores false, so each true is
                // handled once.
                postValue(false)
            }
        }
    })

@Suppress("UNUSED")
fun NavController.navigateSafely(directions: NavDirections)
{
    try {
        navigate(directions)
    } catch (e : Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
