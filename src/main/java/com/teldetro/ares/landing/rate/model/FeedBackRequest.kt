/*
 * Immutable value holder pairing free-text feedback with an integer star rating.
 */
package com.teldetro.ares.landing.rate.model

data class FeedBackRequest(
  val feedback: String,
  val star_rating: Int
)
