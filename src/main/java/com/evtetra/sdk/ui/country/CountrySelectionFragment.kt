/*
 * Lets the user pick a country from a list and hands the choice back to the caller. The countries
 * come from the fragment arguments when newInstance supplied them, and otherwise from
 * CountryListVm, whose list is observed and pushed into CountryAdapter.show. Choosing a row
 * reports the country to the selection listener and then runs the activity's back handling.
 */
package com.evtetra.sdk.ui.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.evtetra.sdk.base.BaseFragment
import com.evtetra.sdk.databinding.VkFragmentCountrySelectionBinding
import com.evtetra.sdk.ui.adapter.CountryAdapter
import com.evtetra.sdk.ui.adapter.CountryItemClickListener
import com.evtetra.sdk.ui.uimodel.CountryUiModel
import com.evtetra.sdk.utils.observeNotNull
import com.evtetra.sdk.viewmodel.CountryListVm

/**
 * Country selection screen
 */
internal class CountrySelectionFragment :
    BaseFragment<CountryListVm, VkFragmentCountrySelectionBinding>() {

    override val viewModelClass: Class<CountryListVm> = CountryListVm::class.java

    /**
     * [CountryAdapter]
     */
    private val countryAdapter by lazy {
        // Created once per fragment instance, so when the view is recreated the new RecyclerView
        // gets this same adapter with the list it already holds.
        CountryAdapter()
    }

    /**
     * [OnCountrySelectedListener]
     */
    private var onCountrySelectedListener: OnCountrySelectedListener? = null

    /**
     * [CountryUiModel]s as [ArrayList]
     */
    private val countryList: ArrayList<CountryUiModel>? by lazy {
        // Read from the arguments on first access; null when the fragment was built without a list
        // under KEY_COUNTRY_LIST.
        arguments?.getParcelableArrayList<CountryUiModel>(KEY_COUNTRY_LIST)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // binding must be set before initAdapter, which reads rvCountry from it.
        binding = VkFragmentCountrySelectionBinding.inflate(inflater, container, false)
        initAdapter()
        // Copying the lazy property into a local val lets the else branch treat it as non-null.
        when (val countryList = countryList) {
            // Without an argument list the view model is asked to load one, and the result reaches
            // the adapter through the observer registered below.
            null -> viewModel.loadCountryList()
            else -> countryAdapter.show(countryList)
        }
        // Subscribed in both branches, so a list the view model emits also replaces one taken from
        // the arguments.
        subscribeCountryList()
        return binding.root
    }

    /**
     * subscribe country list update and update [countryAdapter]
     */
    private fun subscribeCountryList() {
        viewModel.countryList.observeNotNull(viewLifecycleOwner) { countryList ->
            countryAdapter.show(countryList)
        }
    }

    /**
     * [RecyclerView] configurations
     */
    private fun initAdapter() {
        val dividerItemDecoration = DividerItemDecoration(
            binding.rvCountry.context,
            DividerItemDecoration.VERTICAL
        )
        binding.rvCountry.addItemDecoration(dividerItemDecoration)
        binding.rvCountry.adapter = countryAdapter
        countryAdapter.listener = object : CountryItemClickListener {
            override fun onItemClickListener(
                view: View,
                country: CountryUiModel,
                position: Int
            ) {
                onCountrySelectedListener?.onSelected(country)
                // Runs even when no listener is set, so the screen closes after every tap.
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * The listener lives only in this field, not in the arguments, so it is not restored when the
     * fragment is recreated.
     */
    fun setOnCountrySelectedListener(mOnCountrySelectedListener: OnCountrySelectedListener) {
        this.onCountrySelectedListener = mOnCountrySelectedListener
    }

    companion object {
        /**
         * Keys for use to get data from [Bundle]
         */
        private const val KEY_COUNTRY_LIST = "KEY_COUNTRY_LIST"

        /**
         * Create [instance][CountrySelectionFragment] of [CountrySelectionFragment]
         */
        fun newInstance(
            countryList: List<CountryUiModel>
        ): CountrySelectionFragment {
            val newInstance = CountrySelectionFragment()
            val bundle = Bundle()
            // The list is copied into an ArrayList, so any List type can be stored in the bundle.
            bundle.putParcelableArrayList(KEY_COUNTRY_LIST, ArrayList(countryList))
            // Arguments are attached before the instance is returned so that countryList can read
            // them in onCreateView.
            newInstance.arguments = bundle
            return newInstance
        }
    }
}
