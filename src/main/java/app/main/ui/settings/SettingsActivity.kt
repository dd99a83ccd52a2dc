package app.main.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.R
import app.main.base.BaseActivity
import app.main.data.model.SettingItems
import app.main.databinding.ActivitySettingsBinding
import com.teldetro.katana.AppContext
import com.teldetro.katana.Config
import com.teldetro.katana.activities.TicketListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The settings screen that the main screen opens: the auto-talk switch, "Contact us" (Katana's
 * tickets) and, for a user who is not pro, the subscription banner that opens the paywall.
 */
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {

    private val viewModel: SettingsViewModel by viewModel()

    override lateinit var view: View

    override fun isPro(): LiveData<Boolean> = viewModel.isPro

    override fun getLayoutResId(): Int = R.layout.activity_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = binding.root

        val adapter = SettingsRecyclerViewAdapter(viewModel, cache, cacheManager)
        binding.rvSettings.layoutManager = LinearLayoutManager(this)
        binding.rvSettings.adapter = adapter
        cache.localization.observe(this) { localization ->
            title = localization?.txtSettings ?: ""
            // The switch row stays first: the adapter shows position 0 as the switch.
            adapter.data = listOf(
                SettingItems.Setting(localization?.textAutoPlayingVoice ?: "", 0),
                SettingItems.Setting(localization?.textContactUs ?: "", 4),
            )
        }
        viewModel.model.observe(this) { model ->
            binding.tvBannerTitle.text = model.bannerTitle
            binding.tvBannerDescription.text = model.bannerDescription
        }
        viewModel.isPro.observe(this) { pro ->
            binding.settingsBanner.visibility = if (pro == true) View.GONE else View.VISIBLE
        }
        binding.settingsBanner.setOnClickListener { viewModel.openLanding() }

        viewModel.autoPlayStatus.observe(this) { cache.isAutoTalkActive = it }
        viewModel.openLanding.observe(this) { if (it) showLanding("Settings") }
        viewModel.selectedSetting.observe(this) { if (it == 4) startKatana() }
    }

    private fun startKatana() {
        if (AppContext.config == null) {
            AppContext.init(Config(AppContext.BASE_URL, deviceId, emptyMap(), 0, 0))
        }
        viewModel.returnedFromKatana = true
        startActivity(Intent(this, TicketListActivity::class.java))
    }
}
