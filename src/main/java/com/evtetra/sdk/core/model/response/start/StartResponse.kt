package com.evtetra.sdk.core.model.response.start

import com.evtetra.sdk.core.model.response.BaseResponse

/** The envelope of the answer of start: meta and the result. */
internal class StartResponse : BaseResponse<StartResult>()
