/*
 * Wraps each call on the injected NewApi in a suspend function that returns an AresResponse
 * instead of throwing. Every method follows the same path. It builds a request object from the
 * plain arguments where one is needed, awaits the API call and wraps the result in
 * AresResponse.Success. Any Throwable raised along the way is reported to Firebase Crashlytics and
 * returned as AresResponse.Exception. The class keeps no state besides the api reference, so its
 * calls are independent and can be made in any order.
 */
package app.main.data.repositories

import app.main.data.model.request.EmailRequest
import app.main.data.model.request.ForgotPasswordRequest
import app.main.data.model.request.LocalizedLanguagesRequest
import app.main.data.model.request.LoginRequest
import app.main.data.model.request.RecognizeDataRequest
import app.main.data.model.request.RegisterRequest
import app.main.data.model.request.SocialLoginRegisterRequest
import app.main.data.model.request.TokenRequest
import app.main.data.model.request.UpdatePasswordRequest
import app.main.data.model.request.UpdateUserRequest
import app.main.data.model.response.EmailVerifyResponse
import app.main.data.model.response.Language
import app.main.data.model.response.LimitResponse
import app.main.data.model.response.Localization
import app.main.data.model.response.LocalizationLanguage
import app.main.data.model.response.LoginResponse
import app.main.data.model.response.RecognizedResponseData
import app.main.data.model.response.SettingsResponse
import app.main.data.network.AresResponse
import app.main.data.network.NewApi

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * No method here throws back to its caller, so callers must check which AresResponse case they
 * received.
 */
class Repository(private val api: NewApi) {

    suspend fun getLocalizedLanguagesRequest(target: LocalizedLanguagesRequest): AresResponse<Array<Language>>  {
        return try {
            // The caller's request object is passed through unchanged, and only the returned array
            // is wrapped.
            AresResponse.Success(api.getLocalizedLanguages(target))
        } catch (t: Throwable) {
            // Reporting happens before the failure is returned, so every error a caller sees has
            // also been sent to Crashlytics as a non-fatal report.
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    suspend fun getLimitInfoRequest(): AresResponse<LimitResponse>  {
        return try {
            AresResponse.Success(api.getLimitInfo())
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    /**
     * Object recognition yields an array of results, while recognizeTextRequest below takes the
     * same RecognizeDataRequest type but yields a single RecognizedResponseData.
     */
    suspend fun recognizeObjectRequest(request: RecognizeDataRequest): AresResponse<Array<RecognizedResponseData>>  {
        return try {
            AresResponse.Success(api.recognizeObject(request))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    suspend fun recognizeTextRequest(request: RecognizeDataRequest): AresResponse<RecognizedResponseData>  {
        return try {
            AresResponse.Success(api.recognizeText(request))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    /**
     * Takes a bare language code and wraps it in LocalizationLanguage itself, so callers never
     * build that request type.
     */
    suspend fun localization(code: String): AresResponse<Localization>  {
        return try {
            AresResponse.Success(api.localization(LocalizationLanguage(code)))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    suspend fun getSettingsRequest(): AresResponse<SettingsResponse>  {
        return try {
            AresResponse.Success(api.getSettings())
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    /**
     * Success carries Unit here, so callers should treat it only as a sign the call finished, not
     * as holding usable data.
     */
    suspend fun sendToken(token: String): AresResponse<Unit>{
        return try {
            AresResponse.Success(api.sendPushToken(TokenRequest(token)))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    /**
     * This has the same shape as userRegister but with no password, and email and username go into
     * SocialLoginRegisterRequest in that order.
     */
    suspend fun socialLoginRegister(email: String, username: String):
            AresResponse<LoginResponse> {
        return try {
            // The request is built inside the try, so a failure in its constructor is also caught,
            // logged and returned as Exception.
            val data = SocialLoginRegisterRequest(email, username)
            AresResponse.Success(api.socialLoginRegister(data))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    suspend fun updateUser(email: String, username: String):
            AresResponse<LoginResponse> {
        return try {
            val data = UpdateUserRequest(email, username)
            AresResponse.Success(api.updateUser(data))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    suspend fun userRegister(email: String, username: String, password: String):
            AresResponse<LoginResponse> {
        return try {
            val data = RegisterRequest(email, username, password)
            AresResponse.Success(api.userRegister(data))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    suspend fun userLogin(email: String, password: String):
            AresResponse<LoginResponse> {
        return try {
            val data = LoginRequest(email, password)
            AresResponse.Success(api.userLogin(data))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    /**
     * Only an email is sent, but the result is parsed as LoginResponse, the same type that login
     * and registration return.
     */
    suspend fun forgotPassword(email: String)
            : AresResponse<LoginResponse> {
        return try {
            val data = ForgotPasswordRequest(email)
            AresResponse.Success(api.forgotPassword(data))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    /**
     * The new password comes first and the old one second, and both are passed to
     * UpdatePasswordRequest in that order. Because both are String, swapping them at a call site
     * would compile without complaint.
     */
    suspend fun updatePassword(newPassword: String, oldPassword: String):
            AresResponse<LoginResponse> {
        return try {
            val data = UpdatePasswordRequest(newPassword, oldPassword)
            AresResponse.Success(api.updatePassword(data))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    /**
     * sendLinkToEmail and emailVerifyData both send an EmailRequest built from one address, and
     * they differ only in the endpoint called and the response type.
     */
    suspend fun sendLinkToEmail(email: String):
            AresResponse<LoginResponse> {
        return try {
            val data = EmailRequest(email)
            AresResponse.Success(api.sendLinkToEmail(data))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    suspend fun emailVerifyData(email: String):
            AresResponse<EmailVerifyResponse> {
        return try {
            val data = EmailRequest(email)
            AresResponse.Success(api.emailVerifyData(data))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }

    /**
     * Takes no arguments, because the value handed to the api comes from this method rather than
     * the caller. The result uses the same LoginResponse type as login.
     */
    suspend fun getProfile(): AresResponse<LoginResponse> {
        return try {
            AresResponse.Success(api.getProfile(""))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            AresResponse.Exception(t)
        }
    }
}
