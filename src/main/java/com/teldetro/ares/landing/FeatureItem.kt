/*
 * Pairs an image URL with a video URL; both default when omitted.
 */
package com.teldetro.ares.landing

data class FeatureItem(
    val img_url: String = "",
    val video_url: String = ""
)
