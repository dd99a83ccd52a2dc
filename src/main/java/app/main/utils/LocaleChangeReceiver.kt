/*
 * Reacts to the system locale-change broadcast by running the same steps as
 * LanguageHelper.checkLanguageChange through the helper's fields. It downloads the localization if
 * the cached locale differs, fetches and saves the language list, then records the device locale.
 * Unlike checkLanguageChange, failures of the language-list request are dropped silently.
 */
package app.main.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.main.data.network.AresResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.get

class LocaleChangeReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved from Koin on first access, which happens inside the coroutine.
     */
    private val languageHelper: LanguageHelper by lazy { get<LanguageHelper>() }


    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_LOCALE_CHANGED) return

        // The work runs in GlobalScope, so it continues after onReceive returns.
        GlobalScope.launch {
            if (languageHelper.cache.language != languageHelper.deviceUtils.getLocal()) {
                languageHelper.log("language is changed")
                val localization =
                    languageHelper.repository.localization(languageHelper.deviceUtils.getLocal())
                when (localization) {
                    is AresResponse.Success -> {
                        languageHelper.log("new localization downloaded")
                        languageHelper.cache.setLocalization(localization.result, true)
                    }
                    is AresResponse.Exception -> {
                        languageHelper.log("${localization.exception.message}")
                    }
                    else -> {}
                }
            }

            when (val response = languageHelper.getLocalizedLanguages()) {
                is AresResponse.Success -> {
                    languageHelper.saveLanguages(response.result)
                }
                is AresResponse.Exception -> {

                }
                is AresResponse.NetworkError -> {

                }
            }

            // Written after saveLanguages so that saveLanguages still sees the locale as changed.
            languageHelper.cache.language = languageHelper.deviceUtils.getLocal()
        }
    }
}
