/*
 * Keeps the cached localization and language list in step with the device locale.
 * checkLanguageChange downloads a new localization when the cached locale differs from the device
 * one. It then fetches the language list, hands it to saveLanguages, and only after that stores
 * the device locale as the cached one. saveLanguages depends on that order, because it remaps
 * saved choices only while the two locales still differ.
 */
package app.main.utils

import app.main.data.model.request.LocalizedLanguagesRequest
import app.main.data.model.response.Language
import app.main.data.network.AresResponse
import app.main.data.repositories.Repository
import app.main.utils.cache.Cache
import java.util.ArrayDeque

class LanguageHelper(
    val cache: Cache,
    val deviceUtils: DeviceUtils,
    val repository: Repository,
    val landingHelper: LandingHelper
) {

    /**
     * Failures of the language-list request go to the callbacks. A failed localization download is
     * only logged, and a network error there is ignored.
     */
    suspend inline fun checkLanguageChange(onException: (AresResponse.Exception<Array<Language>>) -> Unit = {}, onNetworkError: (AresResponse.NetworkError<Array<Language>>) -> Unit = {}) {
        if (cache.language != deviceUtils.getLocal()) {
            log("language is changed")
            val localization = repository.localization(deviceUtils.getLocal())
            when (localization) {
                is AresResponse.Success -> {
                    log("new localization downloaded")
                    cache.setLocalization(localization.result, true)
                }
                is AresResponse.Exception -> {
                    log("${localization.exception.message}")
                }
                else -> {}
            }
        }
        // The language list is fetched on every call, even when the locale has not changed.
        when (val response = getLocalizedLanguages()) {
            is AresResponse.Success -> {
                saveLanguages(response.result)
            }
            is AresResponse.Exception -> {
                onException.invoke(response)
            }
            is AresResponse.NetworkError -> {
                onNetworkError.invoke(response)
            }
        }
        // Set last, and also after failed requests, so a later call will not retry the
        // localization download for this locale.
        cache.language = deviceUtils.getLocal()
    }

    suspend fun getLocalizedLanguages(): AresResponse<Array<Language>> {
        log("languages downloaded")
        return repository.getLocalizedLanguagesRequest(LocalizedLanguagesRequest(deviceUtils.getLocal()))
    }

    /**
     * Stores the list. Only when the locale changed does it replace the saved source, target and
     * recent languages with the entries of the same language code from the new list.
     */
    fun saveLanguages(languages: Array<Language>) {
        cache.languages = languages
        if (cache.language != deviceUtils.getLocal()) {
            val savedSourceLanguage = cache.lastTranslationSource
            val savedTargetLanguage = cache.lastTranslationTarget

            // If reading the recent list throws, an empty list is used. A null list stays null and
            // leaves cache.recentLanguages untouched below.
            val oldRecentLanguages = try {
                cache.recentLanguages?.filterNotNull()?.toMutableList()
            } catch (e: Exception) {
                mutableListOf()
            }

            // Because of the else-if, a language that matches the saved source is not also checked
            // against the saved target.
            languages.forEach { lang ->
                if (savedSourceLanguage?.language == lang.language) {
                    cache.lastTranslationSource = lang
                } else if (savedTargetLanguage?.language == lang.language) {
                    cache.lastTranslationTarget = lang
                }

                if (!oldRecentLanguages.isNullOrEmpty()) {
                    // Example: recent [de, fr] and a new list holding only fr gives [old de, new
                    // fr]; entries with no match keep their old object.
                    val oldIndex = oldRecentLanguages.indexOfFirst { it.language == lang.language }
                    if (oldIndex >= 0) {
                        oldRecentLanguages[oldIndex] = lang
                    }
                }
            }

            if (oldRecentLanguages != null) {
                cache.recentLanguages = ArrayDeque(oldRecentLanguages)
            }
        }
    }
}
