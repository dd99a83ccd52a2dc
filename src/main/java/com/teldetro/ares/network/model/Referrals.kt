package com.teldetro.ares.network.model

/** The install's attribution, sent to the backend's referrals endpoint. */
data class ReferralsRequest(val gpsAdId: String?, val attributions: Map<String, String>?)

/** The backend's referral channel for the install ("DEFAULT" when organic) and its rate-us flag. */
data class ReferralsResponse(val channel: String? = null, val showNativeRateUsOnLanding: Boolean? = null)
