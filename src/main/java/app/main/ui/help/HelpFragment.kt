/*
 * Shows the help screen as an expandable list of help items, each tied to a bundled video. A
 * HelpVideoListController is built once in onAttach with the expand and collapse icons.
 * onViewCreated gives its adapter to the RecyclerView and feeds it every list the view model
 * emits. onResume sets the shared screen title from cached localization and resumes the
 * controller. onPause pauses the controller before the fragment itself pauses.
 */
package app.main.ui.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.main.R
import app.main.base.BaseFragment
import app.main.data.model.response.Localization
import app.main.databinding.FragmentHelpBinding
import app.main.utils.cache.Cache

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpFragment : BaseFragment() {
    private val vm: HelpViewModel by viewModel()
    private lateinit var binding: FragmentHelpBinding
    private lateinit var helpVideoListController: HelpVideoListController
    private val localization: LiveData<Localization> by lazy {
        getKoin()
            .rootScope
            .get<Cache>().localization
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A later attach of the same fragment instance reuses the existing controller instead of
        // building a new one. Each !! throws if a drawable cannot be loaded.
        if (!::helpVideoListController.isInitialized) {
            helpVideoListController = HelpVideoListController(
                ContextCompat.getDrawable(context, R.drawable.ic_expand)!!,
                ContextCompat.getDrawable(context, R.drawable.ic_collapse)!!
            )
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding uses the view's lifecycle, so its bound LiveData stops updating once the
        // view is destroyed, even while the fragment lives on.
        binding = FragmentHelpBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            vm = this@HelpFragment.vm
        }
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBackButton(view, findNavController())
        binding.accordionView.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = helpVideoListController.adapter
        }

        // Each emission replaces the controller's data wholesale. Using the view lifecycle removes
        // this observer when the view is destroyed.
        vm.helpItemLiveData.observe(viewLifecycleOwner) {
            helpVideoListController.setData(it)

        }
    }
    override fun onResume() {
        super.onResume()
        // Localization is read once per resume, not observed. If the cache has no value yet, a
        // null title is posted.
        mainViewModel.title.postValue(localization.value?.txtHelpScreenTitle)
        helpVideoListController.onResume()
    }
    override fun onPause() {
        // The controller is paused before super.onPause so it stops while the fragment is still
        // resumed.
        helpVideoListController.onPause()
        super.onPause()
    }
}
