package com.teldetro.desk360.helper

/** Text helpers of the themed views. */
object Desk360CustomStyle {
    /**
     * With length 35, the text becomes its first 30 characters plus "...", 33 in all.
     */
    private const val MAX_BUTTON_TEXT = 30

    /** A button's text, cut to fit on one button with "..." when longer than it can hold. */
    fun setButtonText(length: Int, text: String?): String? =
        if (text != null && length > MAX_BUTTON_TEXT) text.substring(0, MAX_BUTTON_TEXT) + "..." else text
}
