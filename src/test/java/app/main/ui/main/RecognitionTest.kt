package app.main.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import app.main.App
import app.main.AppHost
import app.main.ui.splash.SplashActivity
import android.view.View
import com.teldetro.ares.landing.LandingActivity
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import app.main.R
import app.main.data.model.response.Language
import app.main.data.model.response.Localization
import app.main.ui.main.recognitionResult.textResult.RecognitionResultFragment
import app.main.utils.cache.Cache
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import android.content.ClipboardManager
import androidx.recyclerview.widget.RecyclerView
import app.main.data.model.request.RecognizeDataRequest
import app.main.ui.rateUs.RateUsDialog
import app.main.data.network.AresResponse
import app.main.data.repositories.Repository
import app.main.ui.main.recognitionResult.objectResult.TranslationRecyclerViewAdapter
import app.main.ui.main.recognitionResult.textResult.DetailFragment
import app.main.utils.LanguageHelper
import android.speech.tts.TextToSpeech
import com.teldetro.ares.landing.AresLanding
import app.main.data.model.PdfText
import app.main.utils.PDFUtils
import app.main.utils.PdfDocumentOnHost
import com.teldetro.ares.landing.PlayServicesOnDevice
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech
import stubserver.StubServerRule

/**
 * Native graphics mode makes bitmaps decode with their real pixels, which the recognition of drawn
 * images relies on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PlayServicesOnDevice::class, PdfDocumentOnHost::class], instrumentedPackages = ["com.google.android.gms.common"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecognitionTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Holds the drawn images. Each newFile() is a fresh file, deleted after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val host = AppHost()
    /**
     * Set by startHome or startFromLauncher. pickFromGallery drives its lifecycle.
     */
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Polls for up to 60 s. Each pass runs the main looper and sleeps 10 ms, so work on other
     * threads can post back. On timeout it fails naming what was awaited.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun startHome(): Pair<MainActivity, HomeFragment> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val cache = GlobalContext.get().koin.get<Cache>()
        // English to Spanish, which the expected "Hello world" and "Hola Mundo" texts assume.
        cache.lastTranslationSource = Language("en", "en", "English")
        cache.lastTranslationTarget = Language("es", "es", "Spanish")
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment
        val home = host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        return activity to home
    }

    /** Picks the image through the gallery chooser, as the gallery button does; the chooser covers the screen meanwhile. */
    private fun pickFromGallery(activity: MainActivity, home: HomeFragment, image: File) {
        home.mainViewModel.onSelectImageFromGalleryClicked()
        val started = shadowOf(activity).nextStartedActivityForResult
        // The same start is also queued as a plain started activity. Popping it leaves later
        // nextStartedActivity checks with only new starts.
        shadowOf(activity).nextStartedActivity
        // The result is delivered while the activity is stopped, and the activity restarts only
        // afterwards.
        main.pause().stop()
        // The chosen image comes back as a file URI of the drawn PNG.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        main.restart().resume()
    }

    private fun <T> fragment(activity: MainActivity, type: Class<T>): T? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment
        // Returns null when no fragment of that type is in the navigation host.
        return host.childFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
    }

    private fun image(width: Int, height: Int, draw: java.awt.Graphics2D.() -> Unit): File {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { draw(); dispose() }
        return folder.newFile().also { ImageIO.write(image, "png", it) }
    }

    /**
     * A 700×200 white image with "text" in black 52 pt at baseline 120.
     */
    private fun printedText(text: String) = image(700, 200) {
        color = Color.WHITE
        fillRect(0, 0, 700, 200)
        color = Color.BLACK
        font = Font(Font.SANS_SERIF, Font.PLAIN, 52)
        drawString(text, 30, 120)
    }

    @Test
    fun textPickedFromTheGalleryIsReadTranslatedCopiedSharedSpokenExportedAndDetailed() {
        // Spanish has to be available to the speech engine for the translation to be spoken.
        ShadowTextToSpeech.addLanguageAvailability(Locale("es", "ES"))
        val (activity, home) = startHome()
        // Text mode is chosen before the pick. Without it, the pick runs in object mode, as in
        // objectModeShowsTheLabelsWithTheirTranslations.
        home.binding.rbMainItemTextRecognize.isChecked = true
        pickFromGallery(activity, home, printedText("Hello world"))
        idleUntil("text result") { fragment(activity, RecognitionResultFragment::class.java)?.view != null }
        val result = fragment(activity, RecognitionResultFragment::class.java)!!
        // The fragment's view exists before the texts arrive, so the test waits for the
        // translation separately.
        idleUntil("texts") { result.binding.tvTranslationTarget.text.isNotEmpty() }
        assertEquals("Hello world", result.binding.tvTranslationSource.text.toString())
        assertEquals("Hola Mundo", result.binding.tvTranslationTarget.text.toString())

        result.binding.btnCopy.performClick()
        idleUntil("copy") { activity.getSystemService(ClipboardManager::class.java).primaryClip != null }
        assertEquals("Hola Mundo", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        result.binding.btnShare.performClick()
        var share: Intent? = null
        // Share starts a chooser, and the ACTION_SEND intent is inside its EXTRA_INTENT.
        idleUntil("share") { share = shadowOf(activity).nextStartedActivity; share != null }
        val sent = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("Hola Mundo", sent.getStringExtra(Intent.EXTRA_TEXT))

        // the device's speech engine is up
        shadowOf(activity.tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        // The sound button is tapped only after the view model reports the voice ready.
        idleUntil("voice") { home.mainViewModel.readyToPlay.value == true }
        result.binding.btnSound.performClick()
        idleUntil("speech") { shadowOf(activity.tts).lastSpokenText != null }
        assertEquals("Hola Mundo", shadowOf(activity.tts).lastSpokenText)

        // the menu's export writes the PDF into the document that MediaStore inserts, then opens it
        val pdf = ByteArrayOutputStream()
        // Registered before the export so the PDF bytes land in pdf. The export must write to and
        // open this same URI, as the viewer intent's data shows.
        val document = Uri.parse("${MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)}/1")
        shadowOf(activity.contentResolver).registerOutputStream(document, pdf)
        shadowOf(activity).clickMenuItem(R.id.exportPDF)
        var chooser: Intent? = null
        idleUntil("pdf viewer") { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(document, view.data)
        assertEquals("application/pdf", view.type)
        // A file starting with "%PDF-" shows a PDF was written, not just that the viewer opened.
        assertTrue(String(pdf.toByteArray(), Charsets.US_ASCII).startsWith("%PDF-"))

        result.binding.clTranslationTarget.performClick()
        idleUntil("detail") { fragment(activity, DetailFragment::class.java)?.view != null }
        val detail = fragment(activity, DetailFragment::class.java)!!
        idleUntil("detail text") { detail.binding.tvTranslationTarget.text.isNotEmpty() }
        assertEquals("Hola Mundo", detail.binding.tvTranslationTarget.text.toString())
    }

    /** An export whose short texts fill more than a page goes on to a second page instead of below the first. */
    @Test
    fun anExportLongerThanAPageGoesOnToASecondPage() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val document = Uri.parse("content://media/external/file/2")
        val pdf = ByteArrayOutputStream()
        shadowOf(resolver).registerOutputStream(document, pdf)
        var saved: Uri? = null
        // 100 lines at 14 pt are more than one page holds.
        val lines = List(100) { PdfText("line $it", android.graphics.Color.BLACK, 14f) }
        PDFUtils.generatePDF(resolver, lines, document, object : PDFUtils.PDFUtilListener {
            override fun pdfGenerationSuccess(savedPDFFile: Uri) { saved = savedPDFFile }
            // A failure fails the test at once instead of leaving idleUntil to time out.
            override fun pdfGenerationFailure(exception: Exception?) = throw AssertionError(exception)
        })
        idleUntil("pdf") { saved != null }
        // "/Count 2 " in the page tree means two pages. The trailing space keeps counts such as 20
        // from matching.
        assertTrue(String(pdf.toByteArray(), Charsets.US_ASCII).contains("/Count 2 "))
    }

    @Test
    fun objectModeShowsTheLabelsWithTheirTranslations() {
        val (activity, home) = startHome()
        // Three horizontal bands, 90, 60 and 50 px tall, from top to bottom. The expected labels
        // are white, orange and purple in that order.
        pickFromGallery(activity, home, image(200, 200) {
            color = Color.WHITE
            fillRect(0, 0, 200, 90)
            color = Color(0xf08020)
            fillRect(0, 90, 200, 60)
            color = Color(0x8030a0)
            fillRect(0, 150, 200, 50)
        })
        // The object result is shown in home.objectResult, not as a navigation fragment.
        idleUntil("object result") { home.objectResult?.isVisible == true }
        val list = home.objectResult!!.requireView().findViewById<RecyclerView>(R.id.rvRecognitionResult)
        val adapter = list.adapter as TranslationRecyclerViewAdapter
        idleUntil("labels") { adapter.data.isNotEmpty() }
        assertEquals(listOf("white" to "blanco", "orange" to "naranja", "purple" to "morado"), adapter.data.map { it.input to it.text })
    }

    @Test
    fun nothingFoundOpensTheHelpDialogWhoseButtonOpensTheHelpScreen() {
        val (activity, home) = startHome()
        home.binding.rbMainItemTextRecognize.isChecked = true
        // An all-white image holds no text, so nothing is recognized.
        pickFromGallery(activity, home, image(300, 100) { color = Color.WHITE; fillRect(0, 0, 300, 100) })
        idleUntil("help dialog") { home.childFragmentManager.findFragmentByTag("help_dialog")?.view != null }
        // Nothing found leaves no text response in the view model.
        assertEquals(null, home.mainViewModel.recognizeTextResponse.value)
        home.childFragmentManager.findFragmentByTag("help_dialog")!!.requireView().findViewById<android.view.View>(R.id.mbHelpAction).performClick()
        idleUntil("help screen") { fragment(activity, app.main.ui.help.HelpFragment::class.java)?.view != null }
    }

    /** Starts the app from its launcher, as a user does, closes the startup paywall and returns the camera screen. */
    private fun startFromLauncher(): Pair<MainActivity, HomeFragment> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val cache = GlobalContext.get().koin.get<Cache>()
        cache.isIntroShown = true
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        host.runUntil("startup paywall") { host.startedOf<LandingActivity>() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        host.startedOf<LandingActivity>()!!.findViewById<View>(com.teldetro.ares.landing.R.id.iv_cancel).performClick()
        host.runUntil("camera screen", notCreated = setOf(MainActivity::class.java.name)) { host.startedIntent(MainActivity::class.java) != null }
        // MainActivity is built from the intent the paywall's close started, so it gets that
        // intent's extras.
        main = Robolectric.buildActivity(MainActivity::class.java, host.startedIntent(MainActivity::class.java)).setup()
        val activity = main.get()
        return activity to fragment(activity, HomeFragment::class.java)!!
    }

    /** Runs until a second paywall page opens, then checks that it is the "TRANSLATION" one and that no result shows. */
    private fun translationPaywallOpensWithNoResult(activity: MainActivity, home: HomeFragment) {
        // The first LandingActivity is the startup paywall, so a second one is the translation
        // paywall.
        host.runUntil("translation paywall") { host.started.filterIsInstance<LandingActivity>().size == 2 }
        assertEquals("TRANSLATION", GlobalContext.get().koin.get<AresLanding>().action)
        assertEquals(null, home.mainViewModel.recognizeTextResponse.value)
        assertEquals(null, fragment(activity, RecognitionResultFragment::class.java))
    }

    @Test
    fun pastThePhotoLimitTheTranslationPaywallOpensAndNoResultIsShown() {
        val (activity, home) = startFromLauncher()
        val repository = GlobalContext.get().koin.get<Repository>()
        // The same drawn text as Base64, for requests sent straight to the repository.
        val photo = java.util.Base64.getEncoder().encodeToString(printedText("Hello world").readBytes())
        runBlocking {
            // Spends every photo left: requests repeat until the first answer that is not Success.
            while (repository.recognizeObjectRequest(RecognizeDataRequest("es", "en", "label", photo)) is AresResponse.Success) Unit
        }
        home.binding.rbMainItemTextRecognize.isChecked = true
        pickFromGallery(activity, home, printedText("Hello world"))
        translationPaywallOpensWithNoResult(activity, home)
    }

    @Test
    fun aTextPastTheWordLimitIsExplainedAndItsOkOpensTheTranslationPaywall() {
        val (activity, home) = startFromLauncher()
        home.binding.rbMainItemTextRecognize.isChecked = true
        // Six lines of these ten words give 60 words, which the test expects to be past the word
        // limit.
        val words = "one two three four five six seven eight nine ten"
        pickFromGallery(activity, home, image(1300, 700) {
            color = Color.WHITE
            fillRect(0, 0, 1300, 700)
            color = Color.BLACK
            font = Font(Font.SANS_SERIF, Font.PLAIN, 48)
            for (line in 1..6) drawString(words, 30, line * 100)
        })
        idleUntil("word limit alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The text is too long to translate", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // OK on the alert is what opens the translation paywall.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        translationPaywallOpensWithNoResult(activity, home)
    }

    @Test
    fun afterAGalleryResultWithItsInterstitialAndBackTheGalleryButtonWorks() {
        val (activity, home) = startFromLauncher()
        home.binding.rbMainItemTextRecognize.isChecked = true
        pickFromGallery(activity, home, printedText("Hello world"))
        idleUntil("text result") { fragment(activity, RecognitionResultFragment::class.java)?.view != null }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil("camera screen") { home.isResumed }
        // Lets the interstitial that follows the result start.
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every start queued so far, so the check below sees only the gallery button's
        // start.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        home.mainViewModel.onSelectImageFromGalleryClicked()
        assertTrue(shadowOf(activity).nextStartedActivity != null)
    }

    /**
     * Null while no language sheet is open.
     */
    private fun HomeFragment.sheet() = childFragmentManager.fragments.firstOrNull { it is LanguageSelectBottomSheetDialogFragment } as LanguageSelectBottomSheetDialogFragment?

    /** Opens the sheet for one side, filters it down to one language and picks that row. */
    private fun choose(home: HomeFragment, openSide: () -> Unit, query: String) {
        openSide()
        idleUntil("language sheet") { home.sheet()?.view != null }
        val list = home.sheet()!!.binding.rvLanguage
        // A query that matches nothing comes first. The later count of 1 then comes from the real
        // query's filter, not from a list that was never filtered.
        home.sheet()!!.binding.etSearch.setQuery("xyz", false)
        idleUntil("no match") { list.adapter!!.itemCount == 0 }
        home.sheet()!!.binding.etSearch.setQuery(query, false)
        idleUntil("filter") { list.adapter!!.itemCount == 1 }
        // Row 0 is built and bound by hand rather than laid out, then clicked.
        val row = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(0))
        list.adapter!!.bindViewHolder(row, 0)
        row.itemView.performClick()
        // Picking a row closes the sheet.
        idleUntil("sheet closed") { home.sheet() == null }
    }

    @Test
    fun languageSheetSetsBothSidesFiltersKeepsRecentsAndSwaps() {
        val (_, home) = startHome()
        val helper = GlobalContext.get().koin.get<LanguageHelper>()
        // Saves the localized language list so the sheet has rows to filter.
        runBlocking { helper.saveLanguages((helper.getLocalizedLanguages() as AresResponse.Success).result!!) }
        val cache = GlobalContext.get().koin.get<Cache>()
        // Both sides start as French, so picking English and then Spanish are both real changes.
        cache.lastTranslationSource = Language("fr", "fr", "French")
        cache.lastTranslationTarget = Language("fr", "fr", "French")
        choose(home, home.mainViewModel::onClickSourceLanguage, "engl")
        idleUntil("source") { home.mainViewModel.translationSource.value?.language == "en" }
        choose(home, home.mainViewModel::onClickTargetLanguage, "span")
        idleUntil("target") { home.mainViewModel.translationTarget.value?.language == "es" }
        // Recents keep the order of picking: English, then Spanish, last.
        assertEquals(listOf("en", "es"), cache.recentLanguages?.toList()?.takeLast(2)?.map { it?.language })
        home.mainViewModel.switchTranslationLanguages()
        idleUntil("swap") { home.mainViewModel.translationSource.value?.language == "es" }
        assertEquals("en", home.mainViewModel.translationTarget.value?.language)

        // the sheet's recents row: its title and the three last used
        cache.setLocalization(Localization(lblLastUsedLanguagesTitle = "Last used languages"))
        // Recents become French, English, Spanish, three entries for the three slots of the row.
        cache.recentLanguages = java.util.ArrayDeque(listOf(Language("fr", "fr", "French")) + cache.recentLanguages!!.toList().takeLast(2))
        home.mainViewModel.onClickSourceLanguage()
        idleUntil("language sheet") { home.sheet()?.view != null }
        // The recents row is built directly through its FAVORITES view type.
        val favourites = home.sheet()!!.binding.rvLanguage.let { it.adapter!!.createViewHolder(it, LanguageRecyclerViewAdapter.FAVORITES) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Last used languages", favourites.itemView.findViewById<TextView>(R.id.tvLastUsedLabel).text.toString())
        val rows = favourites.itemView as android.view.ViewGroup
        // Children 1 to 3 hold the languages, shown newest first. French, English, Spanish show as
        // Spanish, English, French.
        assertEquals(cache.recentLanguages!!.reversed().map { it!!.name }, (1..3).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvLanguageName).text.toString() })
    }

    @Test
    fun theThirdPhotoShowsRateUsUntilItIsDismissed() {
        val (activity, home) = startHome()
        val red = image(100, 100) { color = Color.RED; fillRect(0, 0, 100, 100) }
        val repository = GlobalContext.get().koin.get<Repository>()
        // Two direct recognitions come first, so the gallery pick is the third photo.
        runBlocking { repeat(2) { repository.recognizeObjectRequest(RecognizeDataRequest("es", "en", "label", java.util.Base64.getEncoder().encodeToString(red.readBytes()))) } }
        pickFromGallery(activity, home, red)
        idleUntil("rate us") { activity.isADialogShowing() }
        (activity.supportFragmentManager.findFragmentByTag("RateUsDialog") as RateUsDialog).dismiss()
        // Lets the dismissal run before checking that no dialog shows.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isADialogShowing())
    }
}
