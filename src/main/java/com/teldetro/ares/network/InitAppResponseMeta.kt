/*
 * Holds the app-start configuration as one immutable value and moves it across Android Parcels,
 * for example between components. writeToParcel flattens every field in constructor order; lists
 * and maps go out as a count followed by their entries, and nested objects write themselves
 * through their own writeToParcel. CREATOR.createFromParcel reads the values back in that same
 * order, so the write sequence, the read sequence and the constructor parameter order must stay in
 * step. If one step shifts, every later read takes bytes meant for another field.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is non-null, and the reader enforces this for strings, since a null read back
 * hits !! and throws NullPointerException; list fields are exposed read-only even though the
 * reader builds them as mutable lists.
 */
data class InitAppResponseMeta(
    val api_token : String,
    val force_update : Boolean,
    val soft_update : Boolean,
    val current_subscription_expiration_date : String,
    val current_subscription_expiry_date : String,
    val update_link : String,
    val clean_cache_date : String,
    val clean_price_cache_date : String,
    val show_ads : Boolean,
    val rate_us_status : Boolean,
    val show_landing_page : Boolean,
    val show_landing_page_at_startup : Boolean,
    val landing_page_close_button_delay : Int,
    val landing_page_not_now_button_delay : Int,
    val landing_page_show_first_page : Boolean,
    val landing_page_show_line_over_price : Boolean,
    val show_rate_popup_for_premium_gift : Boolean,
    val premium_gift_days : Int,
    val remarketing_premium_gift_days : Int,
    val products : List<InAppProduct>,
    val languages : List<ApplicationLanguage>,
    val ad_placements : HashMap<String, HashMap<String, AdPlatform>>,
    val lang_file_updated_date : String,
    val updated_static_keys : HashMap<String, String>,
    val google_dev_token : String,
    val google_link_id : String,
    val client_ip : String,
    val native_ad_provider : String,
    val interstitial_ad_provider : String,
    val android_ad_interval : Int,
    val ios_ad_interval : Int,
    val close_native_ads : Boolean,
    val close_interstitial_ads : Boolean,
    val close_rewarded_ads : Boolean,
    val enable_referral_banner : Boolean,
    val adjust_enabled : Boolean,
    val adjust_syncronization_enabled : Boolean,
    val ad_interval : Int,
    val show_landing_page_at_startup_for_deeplink : Int,
    val default_product_code : String,
    val default_static_key : String,
    val timestamp : Long,
    val show_pop_alert_before_landing : Boolean,
    val free_trial_days : Int,
    val enable_ads : Boolean,
    val enable_interstitial_ads : Boolean,
    val enable_rewarded_ads : Boolean,
    val enable_native_ads : Boolean,
    val interstitial_ads_interval : Int,
    val use_getdeeplinkconfig : Boolean,
    val base_art_style_image_url : String,
    val base_art_style_category_image_url : String,
    val base_background_image_url : String,
    val base_cover_image_url : String,
    val base_fonts_url : String,
    val base_fonts_images_url : String,
    val base_country_flag_url : String,
    val image_search_options : List<ImageSearchOption>,
    val ad_events_settings : AddEventSettings,
    val colors : List<Int>,
    val show_intro_after_landing : Boolean,
    val force_ad_after_landing : Boolean,
    val force_ad_after_landing_deeplink : Boolean,
    val start_delay_on_interstitial_ads : Int,
    val start_delay_on_interstitial_ads_deeplink : Int,
    val kairos_enabled : Boolean,
    val ploutos_enabled : Boolean,
) : Parcelable {

    // Returning 0 reports no special content flags, such as file descriptors, for this object's
    // flattened form.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields strictly in declaration order; a new constructor parameter needs a write here
    // and a read in createFromParcel at the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(api_token)
        // Booleans go out as ints, 1 for true and 0 for false, and the reader turns them back with
        // != 0, so any non-zero int would read as true.
        parcel.writeInt(if(force_update) 1 else 0)
        parcel.writeInt(if(soft_update) 1 else 0)
        parcel.writeString(current_subscription_expiration_date)
        parcel.writeString(current_subscription_expiry_date)
        parcel.writeString(update_link)
        parcel.writeString(clean_cache_date)
        parcel.writeString(clean_price_cache_date)
        parcel.writeInt(if(show_ads) 1 else 0)
        parcel.writeInt(if(rate_us_status) 1 else 0)
        parcel.writeInt(if(show_landing_page) 1 else 0)
        parcel.writeInt(if(show_landing_page_at_startup) 1 else 0)
        parcel.writeInt(landing_page_close_button_delay)
        parcel.writeInt(landing_page_not_now_button_delay)
        parcel.writeInt(if(landing_page_show_first_page) 1 else 0)
        parcel.writeInt(if(landing_page_show_line_over_price) 1 else 0)
        parcel.writeInt(if(show_rate_popup_for_premium_gift) 1 else 0)
        parcel.writeInt(premium_gift_days)
        parcel.writeInt(remarketing_premium_gift_days)
        // Each list is prefixed with its size so the reader knows how many elements to consume; an
        // empty list writes just 0 and the reader adds nothing.
        parcel.writeInt(products.size)
        for (item in products)
            // Each product appends its own fields directly into this parcel, so its writer and its
            // CREATOR must agree on their own layout.
            item.writeToParcel(parcel, flags)
        parcel.writeInt(languages.size)
        for (item in languages)
            item.writeToParcel(parcel, flags)
        // The two-level map is written as outer count, then per entry the key, the inner count and
        // the inner key/value pairs; for example {"banner": {"a": p1, "b": p2}} becomes 1,
        // "banner", 2, "a", p1, "b", p2.
        parcel.writeInt(ad_placements.size)
        for ((key, value) in ad_placements) {
            parcel.writeString(key)
            parcel.writeInt(value.size)
            for ((_key, _value) in value) {
                parcel.writeString(_key)
                _value.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(lang_file_updated_date)
        // Flat string map, encoded as a count followed by alternating key and value strings.
        parcel.writeInt(updated_static_keys.size)
        for ((key, value) in updated_static_keys) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(google_dev_token)
        parcel.writeString(google_link_id)
        parcel.writeString(client_ip)
        parcel.writeString(native_ad_provider)
        parcel.writeString(interstitial_ad_provider)
        parcel.writeInt(android_ad_interval)
        parcel.writeInt(ios_ad_interval)
        parcel.writeInt(if(close_native_ads) 1 else 0)
        parcel.writeInt(if(close_interstitial_ads) 1 else 0)
        parcel.writeInt(if(close_rewarded_ads) 1 else 0)
        parcel.writeInt(if(enable_referral_banner) 1 else 0)
        parcel.writeInt(if(adjust_enabled) 1 else 0)
        parcel.writeInt(if(adjust_syncronization_enabled) 1 else 0)
        parcel.writeInt(ad_interval)
        parcel.writeInt(show_landing_page_at_startup_for_deeplink)
        parcel.writeString(default_product_code)
        parcel.writeString(default_static_key)
        // The timestamp is the only Long and uses writeLong, which the reader must match with
        // readLong rather than readInt.
        parcel.writeLong(timestamp)
        parcel.writeInt(if(show_pop_alert_before_landing) 1 else 0)
        parcel.writeInt(free_trial_days)
        parcel.writeInt(if(enable_ads) 1 else 0)
        parcel.writeInt(if(enable_interstitial_ads) 1 else 0)
        parcel.writeInt(if(enable_rewarded_ads) 1 else 0)
        parcel.writeInt(if(enable_native_ads) 1 else 0)
        parcel.writeInt(interstitial_ads_interval)
        parcel.writeInt(if(use_getdeeplinkconfig) 1 else 0)
        parcel.writeString(base_art_style_image_url)
        parcel.writeString(base_art_style_category_image_url)
        parcel.writeString(base_background_image_url)
        parcel.writeString(base_cover_image_url)
        parcel.writeString(base_fonts_url)
        parcel.writeString(base_fonts_images_url)
        parcel.writeString(base_country_flag_url)
        // Image search options follow the same count-then-elements scheme as products and
        // languages.
        parcel.writeInt(image_search_options.size)
        for (item in image_search_options)
            item.writeToParcel(parcel, flags)
        // A single nested object is written with no count prefix, so the reader calls
        // AddEventSettings.CREATOR exactly once at this position.
        ad_events_settings.writeToParcel(parcel, flags)
        // Colors are plain ints, written as a count followed by one int per color.
        parcel.writeInt(colors.size)
        for (item in colors)
            parcel.writeInt(item)
        parcel.writeInt(if(show_intro_after_landing) 1 else 0)
        parcel.writeInt(if(force_ad_after_landing) 1 else 0)
        parcel.writeInt(if(force_ad_after_landing_deeplink) 1 else 0)
        parcel.writeInt(start_delay_on_interstitial_ads)
        parcel.writeInt(start_delay_on_interstitial_ads_deeplink)
        // The last two flags close the stream; nothing follows, so new fields can be appended here
        // as long as the reader appends matching reads.
        parcel.writeInt(if(kairos_enabled) 1 else 0)
        parcel.writeInt(if(ploutos_enabled) 1 else 0)
    }

    // Naming the companion CREATOR makes Kotlin emit a static field of that name, which is where
    // Android's Parcelable machinery looks for the factory.
    companion object CREATOR : Parcelable.Creator<InitAppResponseMeta> {
        override fun createFromParcel(parcel: Parcel): InitAppResponseMeta {
            // Arguments are evaluated left to right, so each read below consumes the next value in
            // exactly the order writeToParcel produced them; the position of every argument is
            // what ties it to its field.
            return InitAppResponseMeta(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                mutableListOf<InAppProduct>().apply {
                    // The count is read first, then that many products are decoded; a count of 0
                    // yields an empty list.
                    val size = parcel.readInt()
                    for (i in 0 until size)
                        add(InAppProduct.CREATOR.createFromParcel(parcel))
                },
                mutableListOf<ApplicationLanguage>().apply {
                    // Languages follow the same count-then-elements layout as products, each
                    // decoded by ApplicationLanguage.CREATOR.
                    val size = parcel.readInt()
                    for (i in 0 until size)
                        add(ApplicationLanguage.CREATOR.createFromParcel(parcel))
                },
                HashMap<String, HashMap<String, AdPlatform>>().apply {
                    // Rebuilds the outer map by reading its entry count, then for each entry its
                    // key followed by a nested map.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        val key = parcel.readString()!!
                        // The inner map is fully read before the outer put, because its entries
                        // sit in the parcel directly after the outer key.
                        val value = HashMap<String, AdPlatform>().apply {
                            val _size = parcel.readInt()
                            for (j in 0 until _size) {
                                val _key = parcel.readString()!!
                                // Each AdPlatform consumes its own slice of the parcel,
                                // immediately after its inner key.
                                val _value = AdPlatform.CREATOR.createFromParcel(parcel)
                                put(_key, _value)
                            }
                        }
                        // Entries arrive in whatever order the writer's HashMap iterated them;
                        // since each key is stored with its value, that order does not affect the
                        // rebuilt map.
                        put(key, value)
                    }
                },
                parcel.readString()!!,
                HashMap<String, String>().apply {
                    // Mirrors the string-map write: a count, then key and value strings in pairs,
                    // each asserted non-null.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        val key = parcel.readString()!!
                        val value = parcel.readString()!!
                        put(key, value)
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<ImageSearchOption>().apply {
                    // Reads the image search option count, then decodes that many entries with
                    // ImageSearchOption.CREATOR.
                    val size = parcel.readInt()
                    for (i in 0 until size)
                        add(ImageSearchOption.CREATOR.createFromParcel(parcel))
                },
                AddEventSettings.CREATOR.createFromParcel(parcel)!!,
                mutableListOf<Int>().apply {
                    // Reads the color count and then that many raw ints in their written order.
                    val size = parcel.readInt()
                    for (i in 0 until size)
                        add(parcel.readInt())
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Parcel uses this to allocate a typed array of the given length; every slot starts as
         * null and is filled by the caller.
         */
        override fun newArray(size: Int): Array<InitAppResponseMeta?> {
            return arrayOfNulls(size)
        }
    }
}
