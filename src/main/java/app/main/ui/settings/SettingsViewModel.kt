/*
 * Holds the settings screen's state as LiveData: the auto-talk flag seeded from Cache, the
 * selected row, a landing flag and banner text. Taps on rows arrive through onSettingsSelected and
 * toggle, which post new values for observers.
 */
package app.main.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import app.main.base.BaseViewModel
import app.main.utils.cache.Cache

import com.google.gson.Gson

class SettingsViewModel(gson: Gson, cache: Cache): BaseViewModel(gson) {

    /**
     * toggle flips only this copy; nothing shown writes it back to Cache.
     */
    private var autoPlay = cache.isAutoTalkActive
    val openLanding = MutableLiveData(false)
    val selectedSetting = MutableLiveData<Int>()
    val autoPlayStatus = MutableLiveData(autoPlay)
    val isPro = cache.isPro()
    /**
     * Re-emits whenever the cached localization changes; a null item gives null texts.
     */
    val model: LiveData<SettingsModel> = Transformations.map(cache.localization) { item ->
        SettingsModel(
            item?.txtSettingsSubscriptionTitle,
            item?.txtSettingsSubscriptionDescription,
        )
    }
    var returnedFromKatana = false
    var subPageClicked = false

    fun onSettingsSelected(position: Int) {
        if (arrayOf(0).contains(position)) {
            // The switch row is reported as -1.
            selectedSetting.postValue(-1)
        } else {
            selectedSetting.postValue(position)
        }
    }

    fun toggle(index: Int) {
        when (index) {
            0 -> {
                autoPlay = !autoPlay
                autoPlayStatus.postValue(autoPlay)
            }
        }
    }

    fun openLanding() {
        openLanding.postValue(true)
    }
}
