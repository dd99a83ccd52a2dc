package app.main.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.R
import app.main.base.BaseActivity
import app.main.data.model.SettingItems
import app.main.data.model.User
import app.main.databinding.ActivitySettingsBinding
import app.main.ui.info.SubscriptionInfoActivity
import app.main.ui.user.profile.ProfileActivity
import com.teldetro.katana.AppContext
import com.teldetro.katana.Config
import com.teldetro.katana.activities.TicketListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The settings screen that the main screen opens: the auto-talk switch, "Contact us" (Katana's
 * tickets), the profile (or the login screen) and, for a user who is not pro, subscription info and
 * the subscription banner that opens the paywall.
 */
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {

    private val viewModel: SettingsViewModel by viewModel()

    override lateinit var view: View

    override fun isPro(): LiveData<Boolean> = viewModel.isPro

    override fun getLayoutResId(): Int = R.layout.activity_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = binding.root

        // The adapter is given the view model and the caches, and is created once. Only its data
        // is replaced later.
        val adapter = SettingsRecyclerViewAdapter(viewModel, cache, cacheManager)
        binding.rvSettings.layoutManager = LinearLayoutManager(this)
        binding.rvSettings.adapter = adapter
        // The list is rebuilt on each localization change. The subscription row reflects
        // isPro.value as it stood at that moment, so a change to isPro alone does not rebuild the
        // list.
        cache.localization.observe(this) { localization ->
            title = localization?.txtSettings ?: ""
            // The switch row stays first: the adapter shows position 0 as the switch.
            adapter.data = listOf(
                SettingItems.Setting(localization?.textAutoPlayingVoice ?: "", 0),
                SettingItems.Setting(localization?.textContactUs ?: "", 4),
                // The adapter marks index 5 as the profile row.
                SettingItems.Setting(localization?.TXT_MY_PROFILE ?: "", 5),
            ) + listOfNotNull(
                // As in the older settings screen, a user who is not pro gets the subscription info row.
                SettingItems.Setting(localization?.viewSubscriptionInfoTitle ?: "", 7)
                    .takeIf { viewModel.isPro.value != true }
            )
        }
        viewModel.model.observe(this) { model ->
            binding.tvBannerTitle.text = model.bannerTitle
            binding.tvBannerDescription.text = model.bannerDescription
        }
        // The banner is hidden only when isPro is true; null and false both show it.
        viewModel.isPro.observe(this) { pro ->
            binding.settingsBanner.visibility = if (pro == true) View.GONE else View.VISIBLE
        }
        binding.settingsBanner.setOnClickListener { viewModel.openLanding() }

        // Every change of the switch is written to the cache's isAutoTalkActive.
        viewModel.autoPlayStatus.observe(this) { cache.isAutoTalkActive = it }
        viewModel.openLanding.observe(this) { if (it) showLanding("Settings") }
        // The cases match the second argument of each Setting above: 4 is contact, 5 is profile
        // and 7 is subscription info. Id 0, the switch, has no branch here.
        viewModel.selectedSetting.observe(this) {
            when (it) {
                4 -> startKatana()
                5 -> openProfile()
                7 -> startActivity(Intent(this, SubscriptionInfoActivity::class.java))
            }
        }
    }

    /** A logged-in user gets the profile; otherwise MainActivity opens the login screen on its return (openRegister). */
    private fun openProfile() {
        // A null read of "userData" means no user is logged in.
        if (cacheManager.readObject("userData", User::class.java) != null) {
            startActivity(Intent(this, ProfileActivity::class.java))
        } else {
            // openRegister is set before finish, so the flag is in place when the previous screen
            // resumes.
            cache.openRegister = true
            finish()
        }
    }

    private fun startKatana() {
        // Katana is initialised only on first use. Later calls reuse the existing config.
        if (AppContext.config == null) {
            AppContext.init(Config(AppContext.BASE_URL, deviceId, emptyMap(), 0, 0))
        }
        startActivity(Intent(this, TicketListActivity::class.java))
    }
}
