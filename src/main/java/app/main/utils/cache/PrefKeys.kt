/*
 * Holds compile-time string constants used as lookup keys; all eighteen values are distinct, so no
 * two keys can name the same entry.
 */
package app.main.utils.cache

object PrefKeys {

    const val TOKEN = "userToken"

    /**
     * The constant name and its value differ: lookups match on "isPremium", so changing that
     * string loses anything stored under the old one.
     */
    const val IS_PRO = "isPremium"

    const val IS_ORGANIC = "isOrganic"

    const val IS_INTRO_SHOWN = "isIntroShown"

    const val IS_AUTO_TALK_ACTIVE = "isAutoTalkActive"

    const val RECENT_LANGUAGES = "recent_languages"

    const val LANGUAGES = "languages"

    const val SGRU = "sgru"

    const val LOCALIZATION = "Localization"

    const val FCM_TOKEN = "fcm_token"

    const val MEDIATION_PROVIDER = "mediation_provider"

    const val INIT_RESPONSE = "initResponseString"

    const val LAST_TRANSLATION_SOURCE = "last_translation_source"

    const val LAST_TRANSLATION_TARGET = "last_translation_target"

    const val STORAGE_REJECTED = "storage_permission_rejected"

    const val DEVICE_LANGUAGE = "device_language"

    const val INTENT_TARGET = "intent_target"
    const val INTENT_TARGET_ID = "intent_target_id"
}
