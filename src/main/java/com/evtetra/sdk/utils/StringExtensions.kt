/*
 * Feeds localized strings into LiveData, turns an int map into a JSON string, and builds a
 * SpannableString in which a placeholder is replaced by text that can be colored or bolded.
 * replaceSpannable works out one span range and hands it to the private makeBold and applyColor
 * helpers.
 */
package com.evtetra.sdk.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.lifecycle.MutableLiveData

import com.evtetra.sdk.core.repository.localization.LocalizationRepository

import org.json.JSONObject

/**
 * A null lookup posts nothing, so the LiveData keeps its previous value; postValue lets callers
 * run this off the main thread.
 */
fun LocalizationRepository.postText(key: String, liveData: MutableLiveData<String>) {
    getString(key)?.let {
        liveData.postValue(it)
    }
}

fun Map<String, Int>.toJson(): String {
    return JSONObject(this).toString()
}

// Replaces the placeholder with text and styles the inserted part; an empty text just removes the placeholder.
fun String.replaceSpannable(
    placeHolder: String,
    text: String?,
    colorCode: String? = null,
    makeBold: Boolean = false
): SpannableString {
    if (text.isNullOrEmpty()) return SpannableString(
        this.replace(
            placeHolder,
            ""
        )
    )
    val startIndex = this.indexOf(placeHolder)
    if (startIndex == -1) return SpannableString(this)
    val finalValue = this.replace(placeHolder, text)
    val spannableString = SpannableString(finalValue)
    // The range comes from the first match only: for "Hi %s!" with text "Ann", start is 3 and end
    // is 6. replace swaps every occurrence, but later copies get no span.
    colorCode?.apply { applyColor(spannableString, this, startIndex, startIndex + text.length) }
    if (makeBold) makeBold(spannableString, startIndex, startIndex + text.length)
    return spannableString
}

private fun makeBold(spannableString: SpannableString, startIndex: Int, endIndex: Int) {
    spannableString.setSpan(
        StyleSpan(Typeface.BOLD),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
    )
}

private fun applyColor(
    spannableString: SpannableString,
    colorCode: String,
    startIndex: Int,
    endIndex: Int
) {
    // parseColor throws IllegalArgumentException for a color string it cannot parse.
    spannableString.setSpan(
        ForegroundColorSpan(Color.parseColor(colorCode)),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
    )
}
