package com.evtetra.sdk.core.model.response.result

import com.evtetra.sdk.core.model.response.BaseResponse

/** The envelope of the answer of result: meta and the result. */
internal class CheckResultResponse : BaseResponse<CheckResult>()
