/*
 * Declares coroutine-based Retrofit endpoints for account, settings, OCR, push-token and
 * localization calls. Each suspend function returns the decoded body directly rather than a
 * wrapped result, so HTTP or conversion failures are thrown to the caller as exceptions. Most
 * endpoints use POST; only the push-token and static-keys endpoints use PUT.
 */
package app.main.data.network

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

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface NewApi {

    @POST("verify-kit-email")
    suspend fun emailVerifyData(@Body body: EmailRequest): EmailVerifyResponse

    @POST("forgot/password")
    suspend fun forgotPassword(@Body body: ForgotPasswordRequest): LoginResponse

    @POST("social/login-register")
    suspend fun socialLoginRegister(@Body body: SocialLoginRegisterRequest): LoginResponse

    @POST("profile/create")
    suspend fun userRegister(@Body body: RegisterRequest): LoginResponse

    @POST("profile/login")
    suspend fun userLogin(@Body body: LoginRequest): LoginResponse

    /**
     * Sends a raw String body instead of a request model, so how it is encoded depends on the
     * configured converter.
     */
    @POST("get/profile")
    suspend fun getProfile(@Body body: String): LoginResponse

    @POST("profile/update")
    suspend fun updateUser(@Body body: UpdateUserRequest): LoginResponse

    @POST("profile/update/password")
    suspend fun updatePassword(@Body body: UpdatePasswordRequest): LoginResponse

    @POST("profile/emailVerify")
    suspend fun sendLinkToEmail(@Body body: EmailRequest): LoginResponse

    /**
     * No request body is sent; only the path decides what comes back.
     */
    @POST("settings")
    suspend fun getSettings(): SettingsResponse

    @POST("limitInfo")
    suspend fun getLimitInfo(): LimitResponse

    /**
     * Both OCR methods call the same ocr/process path with the same request type. This one decodes
     * a single object, while recognizeObject expects an array, so calling the wrong one for a
     * given response shape fails during conversion.
     */
    @POST("ocr/process")
    suspend fun recognizeText(@Body recognizeDataRequest: RecognizeDataRequest): RecognizedResponseData

    @POST("ocr/process")
    suspend fun recognizeObject(@Body recognizeDataRequest: RecognizeDataRequest): Array<RecognizedResponseData>

    /**
     * The body is not read (Unit whatever it holds, an empty one included), so callers rely only on
     * the call finishing without an exception.
     */
    @PUT("devices/savepushtoken")
    suspend fun sendPushToken(@Body token: TokenRequest): Unit

    /**
     * Returns an array of Language entries for the language given in the request.
     */
    @POST("ocr/getlocalizedlanguages")
    suspend fun getLocalizedLanguages(@Body language: LocalizedLanguagesRequest): Array<Language>

    @PUT("statickeys")
    suspend fun localization(@Body language: LocalizationLanguage): Localization

}
