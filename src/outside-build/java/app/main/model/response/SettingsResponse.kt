/*
 * Holds remote settings decoded with Gson: on/off flags, counts, times and limits for the intro,
 * translate popup, rate-us alert, text detection and photo taking, each bound to one JSON key
 * through @SerializedName.
 */
package app.main.model.response

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each dotted name such as "translate.show_intro_android" as one literal top-level
 * JSON key; the dot does not mean nesting. Every field is nullable with a default: null for all
 * but device_profile_check, which defaults to false. Callers should treat null as an unset value.
 */
data class SettingsResponse(
    @SerializedName("translate.show_intro_android")
    val show_intro_android: Boolean?=null,
    @SerializedName("translate.landing_is_background_to_foreground_android")
    val landing_is_background_to_foreground_android: Boolean?=null,
    @SerializedName("translate.show_translate_popup_alert_android")
    val show_translate_popup_alert_android: Boolean?=null,
    @SerializedName("translate.show_permission_popup_first_android")
    val show_permission_popup_first_android: Boolean?=null,
    @SerializedName("translate.show_translate_popup_by_user_count_android")
    val show_translate_popup_by_user_count_android: Int?=null,
    @SerializedName("translate.show_translate_popup_alert_time_android")
    val show_translate_popup_alert_time_android: Int?=null,
    @SerializedName("translate.translate_popup_which_one_android")
    val translate_popup_which_one_android: Int?=null,
    @SerializedName("translate.show_translate_popup_by_translate_count_android")
    val show_translate_popup_by_translate_count_android: Int?=null,
    @SerializedName("translate.show_rate_us_alert_android")
    val show_rate_us_alert_android: Boolean?=null,
    @SerializedName("translate.show_rate_us_alert_translate_count_android")
    val show_rate_us_alert_translate_count_android: Int?=null,
    @SerializedName("translate.next_rate_us_alert_time_android")
    val next_rate_us_alert_time_android: Int?=null,
    @SerializedName("translate.detect_free_text_limit_android")
    val detect_free_text_limit_android: Int?=null,
    @SerializedName("translate.detect_pro_text_limit_android")
    val detect_pro_text_limit_android: Int?=null,
    @SerializedName("translate.take_photo_limit_android")
    val take_photo_limit_android: Int?=null,
    @SerializedName("device-profile-check")
    val device_profile_check: Boolean? = false


)
