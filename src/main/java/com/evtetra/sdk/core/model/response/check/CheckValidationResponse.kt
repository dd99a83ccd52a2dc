package com.evtetra.sdk.core.model.response.check

import com.evtetra.sdk.core.model.response.BaseResponse

/** The envelope of the answer of check: meta and the result. */
internal class CheckValidationResponse : BaseResponse<CheckValidationResult>()
