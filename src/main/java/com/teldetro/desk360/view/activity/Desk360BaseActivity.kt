package com.teldetro.desk360.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import com.teldetro.desk360.R
import com.teldetro.desk360.databinding.ActivitySplashDesk360Binding
import com.teldetro.desk360.helper.Desk360Constants
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.view.fragment.Desk360TicketListFragmentDirections
import com.teldetro.desk360.viewmodel.Desk360Callback

/**
 * Desk360's host: loads the configuration behind a spinner, then shows the ticket list, and from
 * it the ticket (EXTRA_TICKET_ID) or the new-ticket form with a topic (EXTRA_TYPE_ID) it was asked for.
 */
class Desk360BaseActivity : AppCompatActivity() {
    /**
     * Any non-null message shows a toast and closes the activity, since without the configuration
     * there is nothing to show.
     */
    private val error = MutableLiveData<String?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySplashDesk360Binding.inflate(layoutInflater)
        setContentView(binding.root)
        error.observe(this) { message ->
            message?.let {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                finish()
            }
        }
        // This is local and set only once, by the configuration callback below.
        val loaded = MutableLiveData<Boolean>()
        loaded.observe(this) {
            binding.loadingProgress.visibility = View.GONE
            // When the activity is recreated, the fragment manager has already restored the nav
            // host and its back stack, and getConfig runs again. Returning here keeps that stack
            // and does not replay the extras' navigation.
            if (supportFragmentManager.findFragmentById(R.id.desk360_nav_host) != null) return@observe
            val host = NavHostFragment.create(R.xml.base_navigation)
            // commitNow rather than commit, so the host has created its navController before the
            // navigate calls below use it.
            supportFragmentManager.beginTransaction().replace(R.id.desk360_nav_host, host)
                .setPrimaryNavigationFragment(host).commitNow()
            // The ticket id arrives as a string. A value that is not a number is ignored.
            intent.getStringExtra(EXTRA_TICKET_ID)?.toIntOrNull()?.let {
                host.navController.navigate(Desk360TicketListFragmentDirections.actionGlobalTicketDetailFragment(it))
            }
            // If both extras are given, the form is pushed on top of the ticket.
            intent.getStringExtra(EXTRA_TYPE_ID)?.let {
                host.navController.navigate(Desk360TicketListFragmentDirections.actionTicketListFragmentToAddNewTicketFragment(it))
            }
        }
        // Both globals are set before loaded fires, so the screens created by the nav host read
        // the new configuration.
        Desk360SDK.service.getConfig().enqueue(Desk360Callback(error) { config ->
            Desk360SDK.config = config
            Desk360Constants.currentType = config
            // A destroyed activity's observer is already removed, so the value then goes nowhere.
            loaded.value = true
        })
    }

    companion object {
        const val EXTRA_TICKET_ID = "desk360_ticket_id"
        const val EXTRA_TYPE_ID = "desk360_type_id"
    }
}
