/*
 * Wraps each NewApi call in a suspend function that turns its outcome into an AresResponse: a
 * returned body becomes Success, and anything thrown while building the request or making the call
 * is reported to Firebase Crashlytics and returned as Exception. Callers therefore branch on the
 * result type instead of catching. Some methods build a request object from plain strings, some
 * pass through a request built by the caller, and some take no input. The injected api is the only
 * state, so the methods can be called in any order.
 */
package app.main.network

import app.main.model.request.EmailRequest
import app.main.model.request.ForgotPasswordRequest
import app.main.model.request.LocalizedLanguagesRequest
import app.main.model.request.LoginRequest
import app.main.model.request.RecognizeDataRequest
import app.main.model.request.RegisterRequest
import app.main.model.request.SocialLoginRegisterRequest
import app.main.model.request.TokenRequest
import app.main.model.request.UpdatePasswordRequest
import app.main.model.request.UpdateUserRequest
import app.main.model.response.EmailVerifyResponse
import app.main.model.response.Language
import app.main.model.response.LimitResponse
import app.main.model.response.Localization
import app.main.model.response.LocalizationLanguage
import app.main.model.response.LoginResponse
import app.main.model.response.RecognizedResponseData
import app.main.model.response.SettingsResponse

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Every method below repeats the same try/catch shape, so any change to error handling or
 * reporting has to be made in each method separately.
 */
class Repository(private val api: NewApi) {

    suspend fun getLocalizedLanguagesRequest(target: LocalizedLanguagesRequest): AresResponse<Array<Language>> {
        try {
            // The array is wrapped exactly as the api returns it, so an empty array still counts
            // as Success.
            return AresResponse.Success(api.getLocalizedLanguages(target))
        } catch (e: Throwable) {
            // The failure is reported before the Exception result is returned, so network and
            // parsing errors reach Crashlytics even when the caller ignores the result.
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    suspend fun getLimitInfoRequest(): AresResponse<LimitResponse> {
        try {
            return AresResponse.Success(api.getLimitInfo())
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    /**
     * Object recognition yields an array of results, while recognizeTextRequest takes the same
     * request type but yields a single record.
     */
    suspend fun recognizeObjectRequest(request: RecognizeDataRequest) : AresResponse<Array<RecognizedResponseData>> {
        try {
            return AresResponse.Success(api.recognizeObject(request))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    suspend fun recognizeTextRequest(request: RecognizeDataRequest) : AresResponse<RecognizedResponseData> {
        try {
            return AresResponse.Success(api.recognizeText(request))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    suspend fun localization(code: String) : AresResponse<Localization> {
        try {
            // The code is wrapped inside the try block, so a failure while building the wrapper is
            // also caught and reported.
            val language = LocalizationLanguage(code)
            return AresResponse.Success(api.localization(language))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    suspend fun getSettingsRequest() : AresResponse<SettingsResponse> {
        try {
            return AresResponse.Success(api.getSettings())
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    /**
     * The declared type is Void, so Success carries no usable body, and callers should only check
     * which case came back.
     */
    suspend fun sendToken(token: String) : AresResponse<Void> {
        try {
            val request = TokenRequest(token)
            return AresResponse.Success(api.sendPushToken(request))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    /**
     * Takes the same two strings as updateUser but builds a different request type and calls a
     * different endpoint.
     */
    suspend fun socialLoginRegister(email: String, username: String) : AresResponse<LoginResponse> {
        try {
            val request = SocialLoginRegisterRequest(email, username)
            return AresResponse.Success(api.socialLoginRegister(request))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    /**
     * Email comes before username here, as in the request constructor, and both are Strings, so
     * swapped arguments would still compile.
     */
    suspend fun updateUser(email: String, username: String) : AresResponse<LoginResponse> {
        try {
            val request = UpdateUserRequest(email, username)
            return AresResponse.Success(api.updateUser(request))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    suspend fun userRegister(email: String, username: String, password: String) : AresResponse<LoginResponse> {
        try {
            val request = RegisterRequest(email, username, password)
            return AresResponse.Success(api.userRegister(request))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    /**
     * Failed logins surface only as the Exception case, with no separate result type.
     */
    suspend fun userLogin(email: String, password: String) : AresResponse<LoginResponse> {
        try {
            val request = LoginRequest(email, password)
            return AresResponse.Success(api.userLogin(request))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    suspend fun forgotPassword(email: String) : AresResponse<LoginResponse> {
        try {
            val request = ForgotPasswordRequest(email)
            return AresResponse.Success(api.forgotPassword(request))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    /**
     * The new password comes before the old one, matching the UpdatePasswordRequest constructor;
     * swapping them at a call site would still compile but send the values reversed.
     */
    suspend fun updatePassword(newPassword: String, oldPassword: String) : AresResponse<LoginResponse> {
        try {
            val request = UpdatePasswordRequest(newPassword, oldPassword)
            return AresResponse.Success(api.updatePassword(request))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    /**
     * Builds the same EmailRequest as emailVerifyData but calls a different endpoint and expects a
     * LoginResponse instead.
     */
    suspend fun sendLinkToEmail(email: String) : AresResponse<LoginResponse> {
        try {
            val request = EmailRequest(email)
            return AresResponse.Success(api.sendLinkToEmail(request))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    /**
     * Only the response type and the api method differ from sendLinkToEmail; the request is built
     * the same way from one email string.
     */
    suspend fun emailVerifyData(email: String) : AresResponse<EmailVerifyResponse> {
        try {
            val request = EmailRequest(email)
            return AresResponse.Success(api.emailVerifyData(request))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

    /**
     * Takes no parameters and supplies the api argument itself, so callers cannot change what is
     * sent.
     */
    suspend fun getProfile() : AresResponse<LoginResponse> {
        try {
            return AresResponse.Success(api.getProfile(""))
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return AresResponse.Exception(e)
        }
    }

}
