package com.evtetra.sdk.core.model.response.call

import com.evtetra.sdk.core.model.response.BaseResponse

/** The envelope of the answer of send-call: meta and the result. */
internal class SendCallResponse : BaseResponse<SendCallResult>()
