/*
 * Shows the rate-us screen as a full-screen dialog bound to RateUsViewModel, and turns that
 * model's LiveData events into actions. A star tap sets rated. Ratings above three open the store
 * page and are submitted at once. Lower ratings wait for the submit flag raised from the second
 * scene. A successful submit posts isPro, which is written to the cache and to the activity-scoped
 * MainViewModel, and then dismiss closes the dialog. Loading toggles the host's progress dialog,
 * and restartActivity is passed on to MainViewModel.
 */
package app.main.ui.rateUs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import app.main.R
import app.main.base.BaseDialog
import app.main.base.BaseNavigator
import app.main.databinding.FragmentRateusBinding
import app.main.ui.main.MainViewModel
import app.main.utils.cache.Cache
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.openStorePage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RateUsDialog() : BaseDialog() {

    internal val viewModel: RateUsViewModel by viewModel()
    /**
     * Scoped to the host activity, so pro status and restart requests reach the main screen's
     * model.
     */
    private val mainViewModel: MainViewModel by sharedViewModel(from = { activity as ViewModelStoreOwner })
    private lateinit var binding: FragmentRateusBinding
    private val cache: Cache by inject()

    private lateinit var navigator: BaseNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The navigator is only set when the host implements BaseNavigator; otherwise the loading
        // observer skips the progress dialog.
        if (context is BaseNavigator)
            navigator = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_rateus,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, after the dialog window exists, to stretch it over the whole screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun initObservers() {
        viewModel.dismiss.observe(viewLifecycleOwner, Observer {
            if (it != null && it)
                dismissSafely()
        })
        viewModel.rated.observe(viewLifecycleOwner, Observer {
            if (it != null && it)
                // Only ratings of four or five go to the store here; lower ones are sent later
                // together with the typed message.
                if (viewModel.rate > 3) {
                    context?.openStorePage()
                    viewModel.isSubmitClicked.postValue(false)
                    viewModel.submitRating()
                }
        })
        viewModel.isSubmitClicked.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewModel.submitRating()
                // Resetting the flag stops a replayed true from sending the rating again when the
                // view is recreated.
                viewModel.isSubmitClicked.postValue(false)
            }
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it != null && ::navigator.isInitialized)
                if (it)
                    navigator.showProgressDialog()
                else
                    navigator.closeProgressDialog()
        })
        viewModel.restartActivity.observe(viewLifecycleOwner) {
            if (it) mainViewModel.restartActivity()
        }
        viewModel.isPro.observe(viewLifecycleOwner, Observer {
            if (it!=null) {
                this.cache.setPro(it)
                mainViewModel.isPro.postValue(it)
            }
        })

    }

}
