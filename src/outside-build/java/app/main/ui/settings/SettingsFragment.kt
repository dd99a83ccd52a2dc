/*
 * Builds the settings screen: a list of entries from localization, with extra entries depending on
 * subscription state and build type. Observers are registered once in onCreate with the fragment
 * as owner. They map a tapped entry's id to an action, open PDFs, toggle loading and blocking,
 * show the subscription dialog, and relay changes to mainViewModel. A subscription change rebuilds
 * the list and toggles the banner. onResume and onPause sync the title and shared state, and
 * startKatana and onResume cooperate through viewModel.loading and isFromKatana.
 */
package app.main.ui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.main.BuildConfig
import app.main.base.BaseDialog
import app.main.base.BaseFragment
import app.main.databinding.SettingsBinding
import app.main.model.SettingItems
import app.main.ui.KatanaWrapper
import app.main.ui.dialog.SubscriptionDialog
import app.main.ui.intro.IntroActivity
import app.main.ui.main.MainActivity
import app.main.utils.helpers.BrowserUtils
import app.main.utils.helpers.NavigationUtils
import com.crashlytics.android.Crashlytics
import com.triplens.android.R
import okhttp3.u
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Страница "Настройки"
 */
class SettingsFragment : BaseFragment() {

    private lateinit var binding: SettingsBinding
    private lateinit var adapter: SettingsAdapter

    private val viewModel by viewModel<SettingsViewModel>()
    private val katanaWrapper by inject<KatanaWrapper>()
    private lateinit var navController: NavController

    companion object {
        val PDF_REGEX = Regex("iframe src=\"([^\"]+\\.pdf)\"")

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on attach so it already exists when onCreateView binds it and updateSettings
        // fills it.
        adapter = SettingsAdapter(viewModel, appUtils)
    }

    /**
     * Restarts MainActivity and finishes the current activity.
     */
    private fun navigateToMain(activity: FragmentActivity) {
        startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned by the fragment rather than the view, so they are not registered again when the
        // view is recreated. They receive values only once the fragment is started, after binding
        // is set.
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        binding.lifecycleOwner = this
        binding.adapter = adapter
        binding.localization = appUtils.getLocalization()
        binding.viewModel = viewModel
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads binding.localization, so it must run after onCreateView.
        updateSettings()
        binding.recyclerView.addItemDecoration(createDivider())
        binding.version.text = "v1.1.1"

        // Both exception types are logged and lead back to a fresh main screen.
        activity?.let {
            try {
                navController = findNavController()
                val safeNav = navController
                bindNavigation(view, safeNav)
            } catch (e: IllegalArgumentException) {
                // NavController не найден — перезапускаем главный экран
                Crashlytics.logException(e)
                navigateToMain(it)
            } catch (e: IllegalStateException) {
                Crashlytics.logException(e)
                navigateToMain(it)
            }
        }

        // The banner hides only when subscribed is exactly true; null or false shows it.
        binding.settingsBanner.visibility = if (mainViewModel.subscribedLiveData.value == true) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Ids here match the branches in observeViewModel; ids 0 and 1 have no branch there. An
     * unsubscribed non-production build gets eight entries: the five base ones, then 7, 5 and 6.
     */
    private fun updateSettings() {
        val localization = binding.localization
        val settings: Array<SettingItems.Setting> = arrayOf(
            SettingItems.Setting(
                title = "${localization?.textAutoPlayingVoice}",
                id = 0
            ),
            SettingItems.Setting(
                title = "${localization?.viewNotificationsTitle}",
                id = 1
            ),
            SettingItems.Setting(
                title = "${localization?.textUserAgreements}",
                id = 2
            ),
            SettingItems.Setting(
                title = "${localization?.textPrivacyPolicy}",
                id = 3
            ),
            SettingItems.Setting(
                title = "${localization?.textContactUs}",
                id = 4
            )
        )
        // The array is replaced on each call, so rebuilding after a subscription change does not
        // accumulate entries.
        adapter.items = settings
        if (mainViewModel.subscribedLiveData.value != true) {
            adapter.items += SettingItems.Setting(
                title = "${localization?.viewSubscriptionInfoTitle}",
                id = 7
            )
        }
        if (!BuildConfig.IS_PROD) {
            adapter.items += SettingItems.Setting(
                title = "[TEST] Rate Us",
                id = 5
            )
            adapter.items += SettingItems.Setting(
                title = "[TEST] Intro",
                id = 6
            )
        }
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.titleLiveData.value = binding.localization?.txtSettings
        // Clears the guard that startKatana sets, allowing another start after returning.
        viewModel.loading = false

        hostActivity()?.syncState()

        // Marks a return from the flow begun in startKatana once, then clears the flag.
        if (viewModel.isFromKatana) {
            mainViewModel.katanaSource.value = "from_katana"
            viewModel.isFromKatana = false
        }
    }

    override fun onPause() {
        super.onPause()
        mainViewModel.resetState()
    }

    private fun openPdf(url: String) {
        // Does nothing when the fragment is detached.
        val context = this.context ?: return
        val intent = pdfIntent(url)
        BrowserUtils.launchUrl(context, intent, mainCallbacks())
    }

    private fun observeViewModel() {
        // 2 and 3 ask the view model for documents, 4 starts the Katana flow, 5 raises the
        // subscription prompt, 6 opens IntroActivity and 7 navigates to subscription info.
        viewModel.navigationEvent.observe(this, Observer {
            when (it) {
                2 -> viewModel.openAgreements()
                3 -> viewModel.openPrivacy()
                4 -> startKatana()
                5 -> mainViewModel.subscriptionPrompt.value = true
                6 -> {
                    context?.let { ctx ->
                        ctx.startActivity(Intent(ctx, IntroActivity::class.java))
                    }
                }
                7 -> NavigationUtils.navigate(
                    navController,
                    R.id.action_settingsFragment_to_subscriptionInfo
                )
            }
        })
        viewModel.pdfEvent.observe(this, Observer { url ->
            if (url != null) {
                openPdf(url)
            }
        })
        viewModel.loadingEvent.observe(this, Observer<Boolean> { appUtils.setLoading(it) })
        viewModel.blockedEvent.observe(this, Observer<Boolean> { appUtils.setBlocked(it) })
        // Held by the closure so at most one dialog is shown; the dismiss listener clears it.
        var dialog: SubscriptionDialog? = null
        viewModel.dialogEvent.observe(this, Observer<Boolean> { dialogEvent ->
            if (dialogEvent && dialog == null && mainViewModel.subscribedLiveData.value == false) {
                val d = SubscriptionDialog.newInstance()
                dialog = d
                d.isCancelable = false
                d.show(parentFragmentManager, SubscriptionDialog::class.java.name)
                d.setDismissListener(object : BaseDialog.OnDismissListener {
                    override fun onDismiss(dismissed: BaseDialog) {
                        dialog = null
                    }
                })
                // Reset so a redelivered value does not reopen the dialog.
                viewModel.dialogEvent.value = false
            }
        })

        viewModel.settingsChangedEvent.observe(this, Observer {
            if (it != null) {
                mainViewModel.settingsChangedLiveData.value = it
            }
        })
        viewModel.fromKatanaEvent.observe(this, Observer {
            if (it != null && it) {
                mainViewModel.updateFlagLiveData.value = it
                // Reset after forwarding, as with the other one-shot events.
                viewModel.fromKatanaEvent.value = false
            }
        })
        mainViewModel.subscribedLiveData.observe(this, Observer {
            if (it != null) {
                // Rebuilding adds or removes the subscription-info entry.
                updateSettings()
                binding.settingsBanner.visibility = if (it) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })
    }

    private fun createDivider(): DividerItemDecoration {
        // Keeps the default divider when there is no context or the drawable is missing.
        val dividerDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.let { ctx ->
            ContextCompat.getDrawable(ctx, R.drawable.divider)?.let {
                dividerDecor.setDrawable(it)
            }
        }
        return dividerDecor
    }

    private fun startKatana() {

        // Blocks repeated starts until onResume clears loading.
        if (viewModel.loading) return
        viewModel.loading = true

        // The client is fetched from Koin under the "dummyInterceptor" qualifier.
        katanaWrapper.client = get<u>("dummyInterceptor")
        mainCallbacks()?.refresh()
        mainViewModel.katanaSource.value = KatanaWrapper::class.java.name
        // Read in onResume to mark the return from this flow.
        viewModel.isFromKatana = true
    }
}
