/*
 * Holds the configuration for a landing screen: its texts, background media, products, features
 * and buttons, with nested types for styled text, buttons, gradients and static keys. Styled text,
 * buttons and gradients are plain values read by callers. GradientConfig turns a degree into a
 * GradientDrawable orientation. The untyped static keys are either re-read through Gson as
 * StaticKeys or looked up one key at a time as a map. The two video helpers find features with a
 * non-blank background video, and hasVideoFeature must be checked before getVideoFeature is
 * called.
 */
package com.teldetro.ares.landing

import android.graphics.drawable.GradientDrawable.Orientation
import com.teldetro.ares.helper.Utils

class LandingConfig(
    val deeplink: String?,
    val source: String?,
    val first_open: Boolean?,
    val premium_gift_days: Int?,
    val template_name: String?,
    val title: TextConfig?,
    val subtitle: TextConfig?,
    val body: TextConfig?,
    val footer_html: String?,
    val background_image: String?,
    val background_video: String?,
    val background_lottie: String?,
    val products: List<Product>?,
    val features: List<Feature>?,
    val action_button: ButtonConfig?,
    val restore_button: ButtonConfig?,
    val cancel_button: ButtonConfig?,
    private val static_keys: Any?,
    val background_gradient_color: GradientConfig?,
) {
    data class Product(
        val background_color: String?,
        val code: String?,
        val is_highlighted: Int?,
        val icon: String?,
        var title: TextConfig?,
        var subtitle: TextConfig?,
        val body: TextConfig?,
    )

    data class Feature(
        val icon: String?,
        val background_image: String?,
        val background_video: String?,
        val title: TextConfig?,
        val subtitle: TextConfig?,
        val body: TextConfig?,
    )

    data class TextConfig(
        var text: String?,
        val color: String?,
        val font_size: Int?,
        val is_bold: Int?
    )

    data class ButtonConfig(
        val background_color: String?,
        val is_hidden: Int?,
        val is_highlighted: Int?,
        val animation_type: Int?,
        val delay: Int?,
        val icon: String?,
        val title: TextConfig?,
        val subtitle: TextConfig?,
        val body: TextConfig?,
        val gradient_background_config: GradientConfig?,
    )

    data class GradientConfig(
        val start_color: String?,
        val end_color: String?,
        val degree: Int?
    ) {
        /**
         * Only the seven listed multiples of 45 pick their own direction; null, 0, 360 and any
         * other value, such as 30, fall back to LEFT_RIGHT.
         */
        val orientation: Orientation
            get() = when (degree) {
                45 -> Orientation.TL_BR
                90 -> Orientation.TOP_BOTTOM
                135 -> Orientation.TR_BL
                180 -> Orientation.RIGHT_LEFT
                225 -> Orientation.BR_TL
                270 -> Orientation.BOTTOM_TOP
                315 -> Orientation.BL_TR
                else -> Orientation.LEFT_RIGHT
            }
    }

    val staticKeys: StaticKeys?
        get() {
            // A String is parsed as JSON directly, while any other value, such as a map, is first
            // serialized with Gson and then read back as StaticKeys. This runs again on every
            // access, and any parse error yields null.
            return try {
                Utils.gson.fromJson(
                    if (static_keys is String) static_keys else Utils.gson.toJson(static_keys),
                    StaticKeys::class.java
                )
            } catch (ex: Exception) {
                null
            }
        }

    // Looks the key up when the static keys were delivered as a map; empty string otherwise
    fun getStaticKeysAsMap(key: String): String {
        return try {
            (static_keys as? Map<String, String>)?.get(key) ?: ""
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Gson fills these fields by matching their names exactly against the keys in the static keys
     * data.
     */
    data class StaticKeys(
        val CUSTOM_ACTION_BUTTON_ANIMATION_TYPE: Int?,
        val CUSTOM_FONT_TITLE: String = "",
        val CUSTOM_FONT_FEATURE_1: String = "",
        val CUSTOM_FONT_FEATURE_2: String = "",
        val CUSTOM_FONT_FEATURE_3: String = "",
        val CUSTOM_FONT_TRIAL: String = "",
        val CUSTOM_FONT_BUTTON: String = "",
        val CUSTOM_FONT_DESCRIPTION: String = "",
        val CUSTOM_LANDING_TERMS: String = "",
        val CUSTOM_LANDING_TERMS_URL: String = "",
        val CUSTOM_LANDING_PRIVACY: String = "",
        val CUSTOM_LANDING_PRIVACY_URL: String = "",
        val CUSTOM_LANDING_NOTICE: String = "",
        val CUSTOM_LANDING_NOTICE2: String = ""
    )

    fun hasVideoFeature(): Boolean {
        /**
         * A null features list counts as having no video.
         */
        return features?.any { !it.background_video.isNullOrBlank() } ?: false
    }

    fun getVideoFeature(): Feature {
        // Returns the first matching feature in list order, and throws if features is null or none
        // has a video, so call it only after hasVideoFeature returns true.
        return features!!.first { !it.background_video.isNullOrBlank() }
    }

}
