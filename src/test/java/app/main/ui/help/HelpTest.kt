package app.main.ui.help

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import android.Manifest
import app.main.App
import app.main.ui.main.HelpNavigationAction
import app.main.ui.main.HomeFragment
import app.main.ui.main.MainActivity
import com.teldetro.ares.landing.PlayServicesOnDevice
import org.robolectric.RuntimeEnvironment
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
@Config(application = App::class, shadows = [PlayServicesOnDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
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
        // Applies pending adapter updates before the list is laid out.
        idle()
        // The list is measured and laid out by hand so that its children exist. 5000 px of height
        // leaves room for every row, so childCount covers all items.
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        return (0 until childCount).map { i ->
            val row = getChildAt(i)
            // A row without a title view is an item's body.
            row.findViewById<TextView>(R.id.tvHelpRowTitle)?.text?.toString()
                ?: "video:" + row.findViewById<TextView>(R.id.tvHelpRowContent).text
        }
    }

    @Test
    fun helpOpensFromTheMainScreenAndExpandsTheTappedItemAndCollapsesTheOthers() {
        // Four title and description pairs become the four help items, shown collapsed.
        val texts = Localization(txtHelpTitle1 = "One", txtHelpDescription1 = "1", txtHelpTitle2 = "Two", txtHelpDescription2 = "2",
            txtHelpTitle3 = "Three", txtHelpDescription3 = "3", txtHelpTitle4 = "Four", txtHelpDescription4 = "4")
        GlobalContext.get().koin.get<Cache>().setLocalization(texts)
        // The main screen opens help through the action that the help dialog's button runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment
        // Runs the action itself rather than going through the dialog.
        HelpNavigationAction(host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment)()
        idle()
        // After navigation, the primary navigation fragment is the help screen.
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.accordion_view)
        assertEquals(listOf("One", "Two", "Three", "Four"), list.rows())

        // Child 1 is "Two". Its body row is inserted right after it.
        list.getChildAt(1).performClick()
        assertEquals(listOf("One", "Two", "video:2", "Three", "Four"), list.rows())
        // After the first tap the rows are One, Two, video:2, Three, so child 3 is "Three".
        // Opening it closes "Two".
        list.getChildAt(3).performClick()
        assertEquals(listOf("One", "Two", "Three", "video:3", "Four"), list.rows())
    }
}
