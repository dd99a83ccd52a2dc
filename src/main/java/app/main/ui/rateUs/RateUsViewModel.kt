/*
 * Holds the rate-us screen's state and sends the rating to the server. On creation it asks the api
 * for the gift flag and stores it in the cache. onRateClicked records the stars, then either keeps
 * the first scene for high ratings or switches to the message scene. submitRating posts the
 * rating, message and OS name, then publishes isPro and dismiss for the dialog to act on.
 */
package app.main.ui.rateUs

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.base.BaseViewModel
import app.main.data.model.request.GiftRequest
import app.main.data.model.request.SGRUPRequest
import app.main.data.model.response.Localization
import app.main.data.network.Api
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache
import app.main.utils.extension.safe
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class RateUsViewModel(
    gson: Gson,
    private val cache: Cache,
    deviceUtils: DeviceUtils,
    private val api: Api
) : BaseViewModel(gson) {

    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Uppercased with the device locale, and sent in both requests.
     */
    private val osName: String = deviceUtils.getOsName().uppercase(Locale.getDefault())
    val stars = MutableLiveData(RateBar(3))
    val rated = MutableLiveData(false)
    val dismiss = MutableLiveData(false)
    val firstSceneVisibility = MutableLiveData<Int>(View.VISIBLE)
    val secondSceneVisibility = MutableLiveData<Int>(View.GONE)
    val isSubmitClicked = MutableLiveData(false)
    val loading = MutableLiveData(false)
    var message: String = ""
    val isPro: MutableLiveData<Boolean> = MutableLiveData()

    init {
        val request = SGRUPRequest(osName)
        safe(api::gift, request, disposables, this) {
            cache.isSGRU = it.data.sg
        }
    }

    val localization: LiveData<Localization>
        get() = cache.localization
    var rate: Int = 3

    fun onRateClicked(index: Int) {
        // index is zero-based: tapping the fourth star (index 3) gives rate 4, which leaves the
        // first scene visible.
        rate = index + 1
        stars.postValue(RateBar(rate))
        rated.postValue(true)
        if (rate > 3) return
        firstSceneVisibility.postValue(View.GONE)
        secondSceneVisibility.postValue(View.VISIBLE)
    }

    fun onSubmitClicked() {
        isSubmitClicked.postValue(true)
    }

    fun submitRating(){
        val request = GiftRequest(rate, message,osName)
        safe(api::giveGift, request, disposables, this) {
            isPro.postValue(it.data.isPro)
            dismiss.postValue(true)
            loading.postValue(false)
        }
    }

    override fun onRequestError(throwable: Throwable) {
        super.onRequestError(throwable)
        // Any failed request, including the one started in init, closes the dialog.
        dismiss.postValue(true)
    }

    fun onDismissClicked(){
        dismiss.postValue(true)
    }

    // Five stars, the first [rate] of them filled.
    class RateBar(rate: Int) {
        /**
         * Star i is filled when i < rate, so 3 gives true, true, true, false, false; 0 or less
         * leaves all empty and above 5 fills all.
         */
        private var rateArray: BooleanArray = BooleanArray(5) { i -> rate - 1 >= i }
        val first: Boolean get() = rateArray[0]
        val second: Boolean get() = rateArray[1]
        val third: Boolean get() = rateArray[2]
        val forth: Boolean get() = rateArray[3]
        val fifth: Boolean get() = rateArray[4]
        val value = rate
    }
}
