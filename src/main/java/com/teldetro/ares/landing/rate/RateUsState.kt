/*
 * Holds the dialog's rating, loading flag and one-shot dismiss and store-page events, all
 * defaulting to an idle, unrated state.
 */
package com.teldetro.ares.landing.rate

import com.teldetro.ares.landing.Event

data class RateUsState(
    val rating: Int = 0,
    val dismissRateUs: Event<Boolean> = Event(false),
    val openStorePage: Event<Boolean> = Event(false),
    val loading: Boolean = false,
)
