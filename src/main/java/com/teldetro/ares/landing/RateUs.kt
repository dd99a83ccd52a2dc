/*
 * Pairs a changeable success flag with an expiry date string.
 */
package com.teldetro.ares.landing

data class RateUs(var success:Boolean , val expire_date:String)
