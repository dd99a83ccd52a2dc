/*
 * Declares the Retrofit suspend endpoints for accounts, settings and limits, push tokens,
 * localized strings and recognition. Each function suspends until the body is converted to its
 * return type. For a non-2xx status, Retrofit throws HttpException. Transport failures surface as
 * IOException. Callers therefore need to catch around each call.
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

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface NewApi {

    //user auth api

    @POST("profile/create")
    suspend fun userRegister(
        @Body body: RegisterRequest
    ): LoginResponse

    /**
     * Registration, login, social login, the password and profile updates, the email link and
     * forgot password all decode into LoginResponse. Callers therefore read one shape for every
     * auth reply.
     */
    @POST("profile/login")
    suspend fun userLogin(
        @Body body: LoginRequest
    ): LoginResponse

    @POST("social/login-register")
    suspend fun socialLoginRegister(
        @Body body: SocialLoginRegisterRequest
    ): LoginResponse

    @POST("profile/update/password")
    suspend fun updatePassword(
        @Body body: UpdatePasswordRequest
    ): LoginResponse

    @POST("profile/update")
    suspend fun updateUser(
        @Body body: UpdateUserRequest
    ): LoginResponse

    @POST("profile/emailVerify")
    suspend fun sendLinkToEmail(
        @Body body: EmailRequest
    ): LoginResponse

    @POST("forgot/password")
    suspend fun forgotPassword(
        @Body body: ForgotPasswordRequest
    ): LoginResponse

    @POST("verify-kit-email")
    suspend fun emailVerifyData(
        @Body body: EmailRequest
    ): EmailVerifyResponse

    /**
     * The body is a plain String. How it is encoded depends on the converter configured on the
     * Retrofit instance.
     */
    @POST("get/profile")
    suspend fun getProfile(
        @Body body: String
    ): LoginResponse

    /**
     * This is a POST with no body, and getLimitInfo below follows the same pattern.
     */
    @POST("settings")
    suspend fun getSettings(): SettingsResponse

    /**
     * Declared Unit, so no usable value comes back; treat a normal return as success only.
     */
    @PUT("devices/savepushtoken")
    suspend fun sendPushToken(
        @Body token:TokenRequest
    ): Unit

    @POST("limitInfo")
    suspend fun getLimitInfo(): LimitResponse

    /**
     * This is a PUT carrying the chosen language. The reply is the whole Localization for that
     * language.
     */
    @PUT("statickeys")
    suspend fun localization(
        @Body language: LocalizationLanguage
    ): Localization

    //Ocr api

    @POST("ocr/process")
    suspend fun recognizeText(
        @Body recognizeDataRequest: RecognizeDataRequest
    ): RecognizedResponseData

    /**
     * The reply is parsed as an array of languages rather than a wrapper object.
     */
    @POST("ocr/getlocalizedlanguages")
    suspend fun getLocalizedLanguages(
        @Body language: LocalizedLanguagesRequest
    ): Array<Language>

    /**
     * This uses the same ocr/process path and request type as recognizeText. Only the expected
     * reply shape differs: an array of results instead of one.
     */
    @POST("ocr/process")
    suspend fun recognizeObject(
        @Body recognizeDataRequest: RecognizeDataRequest
    ): Array<RecognizedResponseData>


}
