/*
 * Holds one immutable bundle of settings values (flags, counts, text values, a language list and
 * nested placement maps) and has no logic of its own, so any parsing, checking or use of these
 * values happens in the code that receives an instance.
 */
package app.main.data.model.response

import com.teldetro.ares.network.AdPlatform

/**
 * As a data class it gets equals, hashCode, toString, copy and componentN functions over all
 * constructor parameters in declaration order. Every property is a non-null val with no default,
 * so each one must be supplied at construction. Fields whose names end in date are kept as raw
 * String and are never parsed here. ad_placements is a two-level map whose inner values are
 * AdPlatform, and a lookup at either level returns null when the key is absent.
 */
data class Meta(
    val api_token: String,
    val force_update: Boolean,
    val soft_update: Boolean,
    val current_subscription_expiration_date: String,
    val current_subscription_expiry_date: String,
    val update_link: String,
    val clean_cache_date: String,
    val clean_price_cache_date: String,
    val show_ads: Boolean,
    val rate_us_status: Boolean,
    val show_landing_page: Boolean,
    val show_landing_page_at_startup: Boolean,
    val show_landing_page_at_startup_for_deeplink: Int,
    val landing_page_close_button_delay: Int,
    val landing_page_not_now_button_delay: Int,
    val landing_page_show_first_page: Boolean,
    val landing_page_show_line_over_price: Boolean,
    val show_rate_popup_for_premium_gift: Boolean,
    val premium_gift_days: Int,
    val remarketing_premium_gift_days: Int,
    val languages: List<Languages>,
    val lang_file_updated_date: String,
    val user_language: User_language,
    val updated_static_keys: Localization,
    val google_dev_token: String,
    val google_link_id: String,
    val client_ip: String,
    val native_ad_provider: String,
    val interstitial_ad_provider: String,
    val android_ad_interval: Int,
    val ios_ad_interval: Int,
    val close_native_ads: Boolean,
    val close_interstitial_ads: Boolean,
    val close_rewarded_ads: Boolean,
    val force_ad_after_landing: Boolean,
    val force_ad_after_landing_deeplink: Boolean,
    val start_delay_on_interstitial_ads: Int,
    val start_delay_on_interstitial_ads_deeplink: Int,
    val enable_referral_banner: Boolean,
    val in_app_purchase_enable: Boolean,
    val enable_login: Boolean,
    val adjust_enabled: Boolean,
    val adjust_syncronization_enabled: Boolean,
    val ad_interval: Int,
    val default_product_code: String,
    val default_static_default_static_key: String,
    val timestamp: Int,
    val show_pop_alert_before_landing: Boolean,
    val free_trial_days: Int,
    val enable_ads: Boolean,
    val enable_interstitial_ads: Boolean,
    val enable_rewarded_ads: Boolean,
    val enable_native_ads: Boolean,
    val interstitial_ads_interval: Int,
    val use_getdeeplinkconfig: Boolean,
    val ploutos_enabled: Boolean,
    val ad_placements: Map<String, Map<String, AdPlatform>>,
    val kairos_enabled: Boolean,
    val mediation_provider: Int
)
