/*
 * Registers the app's Koin dependency graph: networking parts, helpers, caching, the repository
 * and the view models. Each is built by a same-named function that receives the definition
 * parameters as it. Koin resolves definitions lazily on first request, so their order here does
 * not matter. Single entries share one instance per container, factory entries are rebuilt on each
 * lookup, and viewModel entries follow the Android ViewModel lifecycle.
 */
package app.main.di.module

import app.main.data.network.Api
import app.main.data.network.NewApi
import app.main.data.repositories.Repository
import app.main.ui.help.HelpViewModel
import app.main.ui.info.SubscriptionInfoViewModel
import app.main.ui.main.MainViewModel
import app.main.ui.main.recognitionResult.RecognitionResultViewModel
import app.main.ui.rateUs.RateUsViewModel
import app.main.ui.settings.SettingsViewModel
import app.main.ui.splash.SplashViewModel
import app.main.ui.user.changePassword.ChangePasswordViewModel
import app.main.ui.user.forgotpassword.ForgotPasswordViewModel
import app.main.ui.user.login.LoginViewModel
import app.main.ui.user.loginbase.LoginBaseViewModel
import app.main.ui.user.profile.ProfileViewModel
import app.main.ui.user.register.RegisterViewModel
import app.main.ui.user.verifyEmail.VerifyEmailViewModel
import app.main.utils.AppListener
import app.main.utils.Desk360Helper
import app.main.utils.DeviceUtils
import app.main.utils.HermesHelper
import app.main.utils.LandingHelper
import app.main.utils.LanguageHelper
import app.main.utils.ResourceUtil
import app.main.utils.cache.Cache

import com.google.gson.Gson
import com.teldetro.ares.network.NetworkFactory

import io.reactivex.Scheduler

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Internal, so visible only inside this Kotlin module; it must be loaded into a started Koin
 * context before any of these types is injected.
 */
internal val mainModule = module {

    single<NetworkFactory> { networkFactory(it) }
    single<HermesHelper> { hermesHelper(it) }
    single<LandingHelper> { landingHelper(it) }

    single<NewApi> { newApi(it) }
    single<Api> { api(it) }

    // Bound under the JSON_CONVERTER_FACTORY qualifier, so an unqualified Converter.Factory lookup
    // finds no definition here.
    single<Converter.Factory>(JSON_CONVERTER_FACTORY) { jsonConverterFactory(it) }
    single<Retrofit>(RETROFIT_JSON_INTERFACE) { retrofit(it) }
    // A factory because Retrofit.Builder is mutable: each caller gets its own builder, so settings
    // applied to one do not leak into another.
    factory<Retrofit.Builder> { retrofitBuilder(it) }
    single<Gson> { gson(it) }

    // The three Interceptor bindings share a type, so only their qualifiers tell them apart at
    // lookup.
    single<Interceptor>(qualifier = AUTH_INTERCEPTOR) { authInterceptor(it) }
    single<Interceptor>(qualifier = LOGGER_INTERCEPTOR) { loggerInterceptor(it) }
    single<Interceptor>(named("response_header_interceptor")) { responseHeaderInterceptor(it) }

    // As a factory, userToken runs again on each lookup, so the container never keeps the string
    // between requests.
    factory<String>(USER_TOKEN) { userToken(it) }

    // Each lookup builds a new OkHttpClient, so a single that takes one keeps the client it got
    // when it was created.
    factory<OkHttpClient> { okHttpClient(it) }

    single<Scheduler> { scheduler(it) }
    single<Cache> { cache(it) }
    single<DeviceUtils> { deviceUtils(it) }
    single<ResourceUtil> { resourceUtil(it) }
    single<Desk360Helper> { desk360Helper(it) }
    single<Repository> { repository(it) }

    single<AppListener> { appListener(it) }
    single<LanguageHelper> { languageHelper(it) }

    // Each viewModel definition keeps one instance per ViewModelStoreOwner, surviving
    // configuration changes until that owner is cleared.
    viewModel<MainViewModel> { mainViewModel(it) }
    viewModel<RateUsViewModel> { rateUsViewModel(it) }
    viewModel<SettingsViewModel> { settingsViewModel(it) }
    viewModel<SplashViewModel> { splashViewModel(it) }
    viewModel<SubscriptionInfoViewModel> { subscriptionInfoViewModel(it) }

    viewModel<LoginBaseViewModel> { loginBaseViewModel(it) }
    viewModel<LoginViewModel> { loginViewModel(it) }
    viewModel<RegisterViewModel> { registerViewModel(it) }
    viewModel<ForgotPasswordViewModel> { forgotPasswordViewModel(it) }
    viewModel<ProfileViewModel> { profileViewModel(it) }
    viewModel<ChangePasswordViewModel> { changePasswordViewModel(it) }
    viewModel<VerifyEmailViewModel> { verifyEmailViewModel(it) }

    viewModel<RecognitionResultViewModel> { recognitionResultViewModel(it) }

    viewModel<HelpViewModel> { helpViewModel(it) }
}
