/*
 * Turns a failed response's meta block into a typed EvteTraError. The checks run in a fixed order:
 * a missing response or meta comes first, then a missing error code, then a missing message, and
 * only then is the code mapped. Each known numeric code gets its own error type, and most of those
 * carry the server's message. Any code not listed becomes NotFoundNetworkConstantException.
 */
package com.evtetra.sdk.core.network

import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.model.response.BaseResponse

internal class ErrorHandler {
    fun getError(response: BaseResponse<*>?): EvteTraError {
        // A null response and a response with null meta both give the same NotFoundMetaException.
        return if (response == null || response.meta == null) {
            EvteTraError.NotFoundMetaException()
        } else {
            val errorMeta = response.meta!!
            // The code is checked before the message, so NotFoundMetaMessageException always
            // receives a non-null code.
            if (errorMeta.errorCode == null) {
                return EvteTraError.NotFoundErrorCodeException()
            }
            if (errorMeta.errorMessage == null) {
                // When the message is null, this is returned whatever the code is, even a code
                // listed below.
                EvteTraError.NotFoundMetaMessageException(errorMeta.errorCode!!)
            } else {
                // Codes are matched as exact integers. For example, 403015 gives
                // ForbiddenMaxTryCountException with the server message. 400003 drops the message.
                // An unlisted code such as 404000 falls through to else and loses the message.
                when (errorMeta.errorCode) {
                    // 400
                    // GeneralError
                    400000, 400001 -> EvteTraError.NotFoundGeneralException(errorMeta.errorMessage)
                    // Invalid
                    400014 -> EvteTraError.NotFoundInvalidException(errorMeta.errorMessage)
                    // BundleID null
                    400003 -> EvteTraError.NotFoundBundleIdException()
                    // Number parse error
                    400007 -> EvteTraError.NotFoundNumberParseException(errorMeta.errorMessage)
                    // Client
                    400013 -> EvteTraError.NotFoundClientDeviceIdException(errorMeta.errorMessage)

                    // 403
                    403014 -> EvteTraError.ForbiddenOtpPasswordInvalidException(errorMeta.errorMessage)
                    403036 -> EvteTraError.ForbiddenNotFoundSuccessValidationException(errorMeta.errorMessage)
                    403037 -> EvteTraError.ForbiddenExpiredValidationException(errorMeta.errorMessage)
                    403015 -> EvteTraError.ForbiddenMaxTryCountException(errorMeta.errorMessage)
                    403026 -> EvteTraError.ForbiddenEncryptionRequiredException(errorMeta.errorMessage)
                    403012 -> EvteTraError.ForbiddenNumberBannedException(errorMeta.errorMessage)
                    403011 -> EvteTraError.ForbiddenValidationTypeException(errorMeta.errorMessage)
                    403013 -> EvteTraError.ForbiddenNoWaitingOtpValidationException(errorMeta.errorMessage)
                    403003 -> EvteTraError.ForbiddenSignatureMismathException(errorMeta.errorMessage)
                    403038 -> EvteTraError.ForbiddenApplicationNotFoundException(errorMeta.errorMessage)
                    403002 -> EvteTraError.ForbiddenClientKeyNotFoundException(errorMeta.errorMessage)
                    403043 -> EvteTraError.InsufficientBalanceException(errorMeta.errorMessage)

                    // Limit
                    429001 -> EvteTraError.LimitErrorException(errorMeta.errorMessage)

                    // 500
                    500000 -> EvteTraError.InternalServerErrorException(errorMeta.errorMessage)
                    500008 -> EvteTraError.NotFoundBundleIdInServerException(errorMeta.errorMessage)
                    else -> EvteTraError.NotFoundNetworkConstantException()
                }
            }
        }

    }
}
