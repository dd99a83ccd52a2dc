package com.evtetra.sdk.core.model.response.country

import com.evtetra.sdk.core.model.response.BaseResponse

/** The envelope of the answer of country: meta and the result. */
internal class CountryResponse : BaseResponse<CountryResult>()
