package com.evtetra.sdk.core.model.response.init

import com.evtetra.sdk.core.model.response.BaseResponse

/** The envelope of the answer of init: meta and the result. */
internal class InitResponse : BaseResponse<InitResult>()
