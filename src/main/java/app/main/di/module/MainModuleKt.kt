package app.main.di.module

import app.main.data.repositories.Repository
import app.main.utils.AppListener
import app.main.utils.Desk360Helper
import app.main.utils.DeviceUtils
import app.main.utils.HermesHelper
import app.main.utils.ResourceUtil
import app.main.utils.cache.Cache
import com.google.firebase.analytics.FirebaseAnalytics
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LandingViewModel
import com.teldetro.ares.landing.VideoCacheProvider
import com.teldetro.ares.landing.rate.GiftRateUsRepository
import com.teldetro.ares.landing.rate.GiftRateUsViewModel
import com.teldetro.ares.network.NetworkFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

// Qualifiers of mainModule's definitions.
val JSON_CONVERTER_FACTORY = named("json_converter_factory")
/**
 * Definitions are looked up by these names. Renaming one breaks every lookup that uses the old
 * name.
 */
val RETROFIT_JSON_INTERFACE = named("retrofit_json_interface")
val AUTH_INTERCEPTOR = named("auth_interceptor")
val LOGGER_INTERCEPTOR = named("logger_interceptor")
val USER_TOKEN = named("user_token")
val PREFS_NAME = named("prefs_name")

/**
 * The paywall: AresLanding for the app, with its Kairos key and the payment event's token
 * (placeholders, as the code leaves its keys), its video cache, and the landing screen's view model;
 * and GiftRateUs's repository and view model, with the FirebaseAnalytics that they take.
 */
internal val landingModule = module {
    // Registered as a single, so the landing below and any other user share one video cache.
    single { VideoCacheProvider(androidApplication(), get()) }
    single {
        // videoCacheProvider is set after construction from the single above, not passed to the
        // constructor.
        AresLanding(androidApplication(), get(), "KAIROS_API_KEY_PLACEHOLDER", false, "YOUR_PAYMENT_INIT_EVENT_TOKEN")
            .apply { videoCacheProvider = get() }
    }
    // viewModel gives each owner its own LandingViewModel, kept across configuration changes.
    viewModel { LandingViewModel(get(), get()) }
    single { FirebaseAnalytics.getInstance(androidApplication()) }
    single { GiftRateUsRepository(get(), get()) }
    // GiftRateUsViewModel takes four injected dependencies, each resolved by type.
    viewModel { GiftRateUsViewModel(get(), get(), get(), get()) }
}

// The factories mainModule calls, one a definition; those with a *Definition object hand on to it.
internal fun Scope.networkFactory(it: DefinitionParameters) =
    NetworkFactory("https://service.example/api", androidContext(), true, "YOUR_SERVICE_SECURITY_CODE")

internal fun Scope.hermesHelper(it: DefinitionParameters) = HermesHelper()
/**
 * These return Definition objects instead of instances. Each one gets the scope and the parameters
 * and hands the work on to them.
 */
internal fun Scope.landingHelper(it: DefinitionParameters) = LandingHelperDefinition(this, it)
internal fun Scope.newApi(it: DefinitionParameters) = NewApiDefinition(this, it)
internal fun Scope.api(it: DefinitionParameters) = ApiDefinition(this, it)
internal fun Scope.jsonConverterFactory(it: DefinitionParameters) = GsonConverterFactoryDefinition(this, it)
internal fun Scope.retrofit(it: DefinitionParameters) = RetrofitDefinition(this, it)
internal fun Scope.retrofitBuilder(it: DefinitionParameters) = RetrofitBuilderDefinition(this, it)
internal fun Scope.gson(it: DefinitionParameters) = GsonDefinition(this, it)

/** Sends the user's token, read again for every request, as a bearer token. */
internal fun Scope.authInterceptor(it: DefinitionParameters) = Interceptor { chain ->
    chain.proceed(
        chain.request().newBuilder()
            .header("Authorization", "Bearer ${get<String>(USER_TOKEN)}")
            .build()
    )
}

/**
 * Level.BASIC is passed to the logging interceptor's builder.
 */
internal fun Scope.loggerInterceptor(it: DefinitionParameters): Interceptor =
    LoggingInterceptor.Builder().setLevel(Level.BASIC).build()

/**
 * Passes every request on unchanged. It is looked up by the literal name
 * "response_header_interceptor", not by a constant above.
 */
internal fun Scope.responseHeaderInterceptor(it: DefinitionParameters) =
    Interceptor { chain -> chain.proceed(chain.request()) }

/**
 * Reads the token from Cache each time this definition is resolved.
 */
internal fun Scope.userToken(it: DefinitionParameters) = get<Cache>().token

/**
 * Interceptors run in the order they are added. The logger comes last, so the request it sees
 * already carries the Authorization header.
 */
internal fun Scope.okHttpClient(it: DefinitionParameters) = OkHttpClient.Builder()
    .addInterceptor(get<Interceptor>(AUTH_INTERCEPTOR))
    .addInterceptor(get<Interceptor>(named("response_header_interceptor")))
    .addInterceptor(get<Interceptor>(LOGGER_INTERCEPTOR))
    .build()

/**
 * A scheduler for the Android main thread, so results observed on it reach the UI thread.
 */
internal fun Scope.scheduler(it: DefinitionParameters) = AndroidSchedulers.mainThread()

/** The ares Utils that Cache reads is registered by NetworkFactory, so that comes first. */
internal fun Scope.cache(it: DefinitionParameters) =
    Cache(get(), get(), get(), get(PREFS_NAME), get<NetworkFactory>().utils)

/**
 * These take the context Koin was started with, not an activity.
 */
internal fun Scope.deviceUtils(it: DefinitionParameters) = DeviceUtils(androidContext())
internal fun Scope.resourceUtil(it: DefinitionParameters) = ResourceUtil(androidContext())
internal fun Scope.desk360Helper(it: DefinitionParameters) = Desk360Helper(androidContext())
internal fun Scope.repository(it: DefinitionParameters) = Repository(get())
internal fun Scope.appListener(it: DefinitionParameters) = AppListenerDefinition(this, it)
internal fun Scope.languageHelper(it: DefinitionParameters) = LanguageHelperDefinition(this, it)

/**
 * The view model factories follow the same pattern: each returns a Definition built from the scope
 * and the parameters.
 */
internal fun Scope.mainViewModel(it: DefinitionParameters) = MainViewModelDefinition(this, it)
internal fun Scope.rateUsViewModel(it: DefinitionParameters) = RateUsViewModelDefinition(this, it)
internal fun Scope.settingsViewModel(it: DefinitionParameters) = SettingsViewModelDefinition(this, it)
internal fun Scope.splashViewModel(it: DefinitionParameters) = SplashViewModelDefinition(this, it)
internal fun Scope.subscriptionInfoViewModel(it: DefinitionParameters) = SubscriptionInfoViewModelDefinition(this, it)
internal fun Scope.loginBaseViewModel(it: DefinitionParameters) = LoginBaseViewModelDefinition(this, it)
internal fun Scope.loginViewModel(it: DefinitionParameters) = LoginViewModelDefinition(this, it)
internal fun Scope.registerViewModel(it: DefinitionParameters) = RegisterViewModelDefinition(this, it)
internal fun Scope.forgotPasswordViewModel(it: DefinitionParameters) = ForgotPasswordViewModelDefinition(this, it)
internal fun Scope.profileViewModel(it: DefinitionParameters) = ProfileViewModelDefinition(this, it)
internal fun Scope.changePasswordViewModel(it: DefinitionParameters) = ChangePasswordViewModelDefinition(this, it)
internal fun Scope.verifyEmailViewModel(it: DefinitionParameters) = VerifyEmailViewModelDefinition(this, it)
internal fun Scope.recognitionResultViewModel(it: DefinitionParameters) = RecognitionResultViewModelDefinition(this, it)
internal fun Scope.helpViewModel(it: DefinitionParameters) = HelpViewModelDefinition(this, it)
