/*
 * Immutable value holder for a single integer rate value.
 */
package com.teldetro.ares.landing.rate.model

data class SaveRateRequest(val rate: Int)
