/*
 * Base class for app fragments that wires in the injected cache, the landing helper and an
 * activity-scoped MainViewModel, links the toolbar to navigation, and routes landing results to
 * overridable hooks. onAttach keeps the host as IMainActivity and BaseNavigator when it implements
 * them, and progress-dialog calls are forwarded to that navigator, doing nothing if the host is
 * not one. showLanding stores a one-shot callback, and listener later receives the LandingResult
 * event, dispatches on its status, then runs and clears that callback.
 */
package app.main.base

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.ui.setupActionBarWithNavController
import app.main.R
import app.main.ui.main.IMainActivity
import app.main.ui.main.MainViewModel
import app.main.utils.LandingHelper
import app.main.utils.cache.Cache
import app.main.utils.cache.LANDING_REQUEST_CODE
import app.main.utils.log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.ares.base.AresFragment
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseFragment : AresFragment(), BaseNavigator {

    protected val landingHelper: LandingHelper by inject()
    val cache: Cache by inject()

    protected var mainActivity: IMainActivity? = null
    private var navigator: BaseNavigator? = null

    private var toolbar: Toolbar? = null

    /**
     * Scoped to the host activity, so every fragment in it shares one MainViewModel and its title.
     */
    val mainViewModel by sharedViewModel<MainViewModel>(from = { activity as ViewModelStoreOwner })

    private var landingVisible = false
    private val aresLanding by inject<AresLanding>()

    /**
     * Holds one callback at a time: a second showLanding before a result arrives replaces the
     * first.
     */
    var landingCallback: () -> Unit = {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IMainActivity) {
            mainActivity = context
        }

        if (context is BaseNavigator) {
            navigator = context
        }
    }

    open fun onPurchaseCanceled() {}
    open fun onLandingClosed() {}
    open fun onPurchaseCompleted() {}

    /**
     * Call only once the view exists, because setActionBar observes through viewLifecycleOwner.
     */
    protected fun initBackButton(view: View, navController: NavController) {
        toolbar = view.findViewById(R.id.toolbar)
        setActionBar(navController, activity)
    }

    fun showLanding(action: String, callback: () -> Unit = {}) {
        log("showLanding() - isPro : ${cache.isPro().value}")
        // Pro users never see the landing, and their callback is neither stored nor run.
        if (cache.isPro().value == true) return

        landingCallback = callback
        landingHelper.aresLanding.showLanding(
            action, LandingType.OTHER, activity as AppCompatActivity, LANDING_REQUEST_CODE
        ) {
        }
    }

    override fun listener(event: Any) {
        if (event is AresModelWrapper) {
            if (event.name == "LandingResult") {
                // Both open flags are cleared before dispatch, whatever the status.
                aresLanding.isLandingOpen = false
                landingVisible = false

                val result = (event.model as LandingResult)

                when (result.status) {
                    LANDINGSTATUS.CLOSED, LANDINGSTATUS.DO_NOT_OPEN -> {
                        onLandingClosed()
                    }

                    LANDINGSTATUS.CANCELED -> {
                        onPurchaseCanceled()
                    }

                    LANDINGSTATUS.BOUGHT -> {
                        // The pro flag is saved before onPurchaseCompleted runs.
                        cache.setPro(true)
                        onPurchaseCompleted()
                    }

                    else -> {}
                }

                // Runs for every status, including ones the when ignores, then resets to a no-op
                // so a later result cannot run it again.
                landingCallback()
                landingCallback = {}
            }
        }
    }

    private fun setActionBar(navController: NavController, activity: FragmentActivity?) {
        toolbar?.let {
            it.setNavigationOnClickListener { navController.navigateUp() }
        }

        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)

            // A throw here is reported to Crashlytics instead of crashing, and the navigation
            // click listener set above still works.
            try {
                appCompatActivity.setupActionBarWithNavController(navController)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Null titles are skipped, leaving the toolbar's current title in place.
        mainViewModel.title.observe(viewLifecycleOwner) {
            it?.let { title ->
                toolbar?.title = title
            }
        }
    }

    override fun showProgressDialog(isCancelable: Boolean) {
        navigator?.showProgressDialog(isCancelable)
    }

    override fun showProgressDialog() {
        navigator?.showProgressDialog()
    }

    override fun closeProgressDialog() {
        navigator?.closeProgressDialog()
    }
}
