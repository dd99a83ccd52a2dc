/*
 * Drives a rate-us dialog that can also grant a premium gift. The UI sets the rating with
 * selectStar, then calls rate or dismiss, and observes state for loading, dismiss and store-page
 * events. rate compares the rating with rateThreshold to choose between sending feedback and
 * saving the rating before a store visit. Each branch logs an analytics event whose name depends
 * on giveGift. The caller sets giveGift and rateThreshold before calling rate or dismiss, because
 * the launched coroutines read them.
 */
package com.teldetro.ares.landing.rate

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.landing.Event
import com.teldetro.ares.network.Utils
import com.teldetro.aresbus.AresBus
import kotlinx.coroutines.launch

class GiftRateUsViewModel(
    private val repository: GiftRateUsRepository,
    private val cacheManager: CacheManager,
    private val networkUtils: Utils,
    private val firebaseAnalytics: FirebaseAnalytics
) : ViewModel() {

    private val _state = MutableLiveData<RateUsState>()

    /**
     * Starts at rating 0 so that every later copy call has a non-null state to copy; a null value
     * would make each copy, and so each posted state, null.
     */
    init {
        _state.value = RateUsState(0)
    }

    val state: LiveData<RateUsState>
        get() = _state

    /**
     * Reads the latest applied state and falls back to 0 if it is null, which is below any
     * positive threshold.
     */
    private val rating: Int
        get() = _state.value?.rating ?: 0
    var userSentToStore = false
        private set

    var rateThreshold: Int = 5
    var giveGift: Boolean = false
    /**
     * Stays Activity.RESULT_FIRST_USER unless ratedDismiss sets it to 2. dismiss leaves it
     * unchanged.
     */
    var result: Int = Activity.RESULT_FIRST_USER
        private set


    fun selectStar(star: Int) {
        // postValue applies on the main thread later, so reading state straight after this may
        // still show the old rating.
        _state.postValue(_state.value?.copy(rating = star))
    }

    fun dismiss() {
        _state.postValue(_state.value?.copy(loading = true))
        viewModelScope.launch {
            if (giveGift) {
                // Only the gift variant hides the gift when the dialog is dismissed without
                // rating.
                repository.hidePremiumGift()
            }
            _state.postValue(
                _state.value?.copy(
                    dismissRateUs = Event(true),
                    loading = false
                )
            )
        }
    }

    fun rate(comment: String) {
        _state.postValue(_state.value?.copy(loading = true))
        viewModelScope.launch {
            // Runs before either branch, so the gift is requested whatever the rating is.
            makePremium()
            // Ratings below the threshold are sent as feedback; the rest lead to the store page.
            if (rating < rateThreshold) {
                // With the default threshold of 5, ratings 1 to 4 come here and a rating of 5
                // takes the store branch.
                repository.feedback(comment, rating)
                if (giveGift) {
                    firebaseAnalytics.logEvent(
                        "gift_rate_us_feedback", bundleOf("rate" to rating)
                    )
                } else {
                    firebaseAnalytics.logEvent("rate_us_feedback", bundleOf("rate" to rating))
                }
                ratedDismiss()
            } else {
                repository.saveRate(rating)
                // Signals the observer to open the store page.
                _state.postValue(_state.value?.copy(openStorePage = Event(true)))
                if (giveGift) {
                    firebaseAnalytics.logEvent(
                        "gift_rate_us_saverate", bundleOf("rate" to rating)
                    )
                } else {
                    firebaseAnalytics.logEvent("rate_us_saverate", bundleOf("rate" to rating))
                }
            }
        }
    }

    private fun ratedDismiss() {
        viewModelScope.launch {
            // closeRateUs reuses this path, so closing that way also yields 2.
            result = 2
            _state.postValue(
                _state.value?.copy(
                    dismissRateUs = Event(true),
                    loading = false
                )
            )
        }
    }

    private suspend fun makePremium() {
        if (giveGift) {
            // A null response skips all three updates. A success value that is null or false
            // counts as not premium and stores 0.
            repository.makePremium()?.let {
                AresBus.publish(AresModelWrapper("BackendSubscriptionResult", it))
                cacheManager.setUserPremium(it.success == true)
                networkUtils.storeIsPremium(if (it.success == true) 1 else 0)
            }
        }
    }

    fun userSentToStore() {
        // Set when the UI sends the user to the store and cleared by clearStoreFlag.
        userSentToStore = true
    }

    fun clearStoreFlag() {
        userSentToStore = false
    }

    fun closeRateUs() {
        ratedDismiss()
    }
}
