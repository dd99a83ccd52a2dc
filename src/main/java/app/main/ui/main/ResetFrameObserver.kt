/*
 * When the flag becomes true, resets ivMainRectangle and posts false back, so each true value
 * causes one reset. A null or false value does nothing.
 */
package app.main.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ResetFrameObserver(
    private val flag: MutableLiveData<Boolean>,
    private val fragment: HomeFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            fragment.binding.ivMainRectangle.reset()
            flag.postValue(false)
        }
    }
}
