/*
 * Feeds the settings list to a RecyclerView with two row kinds: position 0 gets the auto-talk
 * switch row and every other position gets a button row. Both row bindings are handed the shared
 * SettingsViewModel. Assigning data redraws the whole list. When a row is bound, the switch reads
 * the auto-talk flag from Cache. Each button row reads the cached user to decide whether the row
 * whose setting index is 5 shows a warning icon.
 */
package app.main.ui.settings

import android.content.Context
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.main.R
import app.main.data.model.SettingItems.Setting
import app.main.data.model.User
import app.main.databinding.RowSettingsAutoTalkBinding
import app.main.databinding.RowSettingsBinding
import app.main.utils.cache.Cache

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.ares.helper.CacheManager

class SettingsRecyclerViewAdapter(
    private val settingsViewModel: SettingsViewModel,
    private val cache: Cache,
    val cacheManager: CacheManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes: getItemViewType returns one of these and onCreateViewHolder branches on it.
     */
    private var typeButton = 0
    private val typeSwitch = 1

    var data: List<Setting> = listOf()
        set(value) {
            // Every assignment rebinds all rows, with no diffing between the old and new lists.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflateLayoutUtil = LayoutInflater.from(parent.context)
        return if (viewType == typeSwitch) {
            try {
                RowSettingsAutoTalkBinding
                    .inflate(inflateLayoutUtil, parent, false)
                    .let {
                        it.setViewModel(settingsViewModel)
                        SettingSwitchViewHolder(it)
                    }
            } catch (exception: InflateException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
                SettingSwitchViewHolder(context = parent.context)
            }
        } else {
            RowSettingsBinding
                .inflate(inflateLayoutUtil, parent, false)
                .let {
                    it.setViewModel(settingsViewModel)
                    SettingButtonViewHolder(it)
                }
        }
    }

    // The first row is the auto-talk switch; all others are buttons
    override fun getItemViewType(position: Int): Int {
        // True only for position 0, whatever Setting sits there.
        return if (arrayOf(0).contains(position))
            typeSwitch
        else
            typeButton
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when {
            // This has to stay in step with getItemViewType, because each branch casts the holder
            // to the type created for that view type.
            arrayOf(0).contains(position) -> {
                (holder as SettingSwitchViewHolder)
                    .bind(getItem(position), cache)
            }
            else -> {
                // Read from the cache again on every button-row bind, so a change to the user
                // shows up the next time the row is bound.
                val user =
                    cacheManager.readObject("userData", User::class.java)

                // Profile row shows a warning icon when there is no user or the e-mail is unverified
                val profileIcon = when {
                    // For example, for index 5 with no cached user, the row gets ic_profile_error.
                    user == null && getItem(position).index == 5 -> {
                        R.drawable.ic_profile_error
                    }
                    // For index 5 with a user whose is_email_verified is false, the error icon
                    // shows; a verified user gets null and no icon.
                    user != null && getItem(position).index == 5 && !user.is_email_verified -> {
                        R.drawable.ic_profile_error
                    }
                    else -> null
                }
                (holder as SettingButtonViewHolder)
                    .bind(getItem(position), profileIcon)
            }
        }
    }

    private fun getItem(position: Int): Setting {
        return data[position]
    }

    class SettingButtonViewHolder(val binding: RowSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            setting: Setting,
            icon: Int?
        ) {
            icon.let { resId ->
                if (resId == null) {
                    // A null icon clears the end drawable, so a recycled holder doesn't keep a
                    // previous row's icon.
                    binding.tvSettings.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    binding.tvSettings.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
                }
            }
            binding.settingsItem = setting
        }
    }

    /**
     * Built either from an inflated binding or, on the inflation-failure path, from only a Context
     * that supplies a placeholder root view.
     */
    class SettingSwitchViewHolder(
        val binding: RowSettingsAutoTalkBinding? = null,
        val context: Context? = null
    ) : RecyclerView.ViewHolder(binding?.root ?: View(context)) {

        fun bind(
            setting: Setting,
            cache: Cache
        ) {
            binding?.settingsItem = setting
            // Only index 0 reflects cache.isAutoTalkActive; any other index shows the switch as
            // off.
            binding?.switchSettings?.isChecked = if (setting.index == 0) {
                cache.isAutoTalkActive
            } else {
                false
            }
        }
    }
}
