package com.teldetro.ares.base

import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.Utils
import com.teldetro.aresbus.BaseAresListener

/**
 * What AresActivity and AresFragment hear on AresBus: a language change ("NEED_TO_CHANGED_VIEW", with the
 * reason and the language) and the backend's subscription state ("BackendSubscriptionResult", as JSON).
 */
interface AresScreen : BaseAresListener {

    fun listenSubscriptionState(isPremium: Boolean, expire: String, data: BackendSubscriptionResult) {}

    fun needToChangeView(reason: String?, result: String?) {}

    override fun listener(event: Any) {
        if (event !is AresModelWrapper) return
        when (event.name) {
            "NEED_TO_CHANGED_VIEW" -> (event.model as? List<*>)?.let {
                needToChangeView(it.getOrNull(0)?.toString(), it.getOrNull(1)?.toString())
            }
            "BackendSubscriptionResult" -> runCatching {
                Utils.gson.fromJson(event.model.toString(), BackendSubscriptionResult::class.java)
            }.getOrNull()?.let {
                listenSubscriptionState(it.is_premium == true, it.expire_date.orEmpty(), it)
            }
        }
    }
}
