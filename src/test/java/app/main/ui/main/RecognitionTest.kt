package app.main.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.main.App
import app.main.R
import app.main.data.model.response.Language
import app.main.ui.main.recognitionResult.textResult.RecognitionResultFragment
import app.main.utils.cache.Cache
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecognitionTest {
    @get:Rule
    val stub = StubServerRule()

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A PNG with printed English words, drawn here. */
    private fun printedText(text: String): File {
        val image = BufferedImage(700, 200, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, 700, 200)
            color = Color.BLACK
            font = Font(Font.SANS_SERIF, Font.PLAIN, 52)
            drawString(text, 30, 120)
            dispose()
        }
        return folder.newFile("text.png").also { ImageIO.write(image, "png", it) }
    }

    private fun startHome(): Pair<MainActivity, HomeFragment> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val cache = GlobalContext.get().koin.get<Cache>()
        cache.lastTranslationSource = Language("en", "en", "English")
        cache.lastTranslationTarget = Language("es", "es", "Spanish")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment
        val home = host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        return activity to home
    }

    /** Picks the image through the gallery chooser, as the gallery button does. */
    private fun pickFromGallery(activity: MainActivity, home: HomeFragment, image: File) {
        home.mainViewModel.onSelectImageFromGalleryClicked()
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    }

    @Test
    fun textPickedFromTheGalleryIsReadAndTranslated() {
        val (activity, home) = startHome()
        home.binding.rbMainItemTextRecognize.isChecked = true
        pickFromGallery(activity, home, printedText("Hello world"))
        idleUntil("text result") { home.navController.currentDestination?.id == R.id.recognitionResultFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment
        val result = host.childFragmentManager.fragments.first { it is RecognitionResultFragment } as RecognitionResultFragment
        idleUntil("texts") { result.binding.viewModel?.selectedTranslation?.value != null }
        assertEquals("Hello world", result.binding.viewModel?.selectedTranslation?.value?.input)
        assertEquals("Hola Mundo", result.binding.viewModel?.selectedTranslation?.value?.text)
    }
}
