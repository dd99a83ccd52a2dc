package app.main.ui.help

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.main.App
import app.main.R
import app.main.data.model.response.Localization
import app.main.utils.cache.Cache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServerRule

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HelpTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The rows on screen: a header's title, or "video:" and the text of an open item's body. */
    private fun RecyclerView.rows(): List<String> {
        idle()
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        return (0 until childCount).map { i ->
            val row = getChildAt(i)
            row.findViewById<TextView>(R.id.tvHelpRowTitle)?.text?.toString()
                ?: "video:" + row.findViewById<TextView>(R.id.tvHelpRowContent).text
        }
    }

    @Test
    fun helpScreenExpandsTheTappedItemAndCollapsesTheOthers() {
        val texts = Localization(txtHelpTitle1 = "One", txtHelpDescription1 = "1", txtHelpTitle2 = "Two", txtHelpDescription2 = "2",
            txtHelpTitle3 = "Three", txtHelpDescription3 = "3", txtHelpTitle4 = "Four", txtHelpDescription4 = "4")
        GlobalContext.get().koin.get<Cache>().setLocalization(texts)
        // The main screen's own fragment comes with the recognition screens; until then the app's
        // graph starts here at the help screen, the destination that the main screen's action opens.
        val main = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        val host = NavHostFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.nav_main).apply { setStartDestination(R.id.helpFragment) }
        idle()
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.accordion_view)
        assertEquals(listOf("One", "Two", "Three", "Four"), list.rows())

        list.getChildAt(1).performClick()
        assertEquals(listOf("One", "Two", "video:2", "Three", "Four"), list.rows())
        list.getChildAt(3).performClick()
        assertEquals(listOf("One", "Two", "Three", "video:3", "Four"), list.rows())
    }
}
