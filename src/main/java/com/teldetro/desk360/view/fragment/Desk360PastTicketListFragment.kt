package com.teldetro.desk360.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldetro.desk360.databinding.FragmentPastTicketListBinding
import com.teldetro.desk360.view.adapter.Desk360TicketListAdapter
import com.teldetro.desk360.viewmodel.TicketListViewModel

/** The expired tickets. */
class Desk360PastTicketListFragment : Fragment() {
    private lateinit var binding: FragmentPastTicketListBinding
    private lateinit var viewModel: TicketListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPastTicketListBinding.inflate(inflater, container, false)
        // This is a separate ViewModel from the current tab's, so this tab makes its own request
        // for the same list.
        viewModel = ViewModelProvider(this).get(TicketListViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pastTicketList.layoutManager = LinearLayoutManager(context)
        viewModel.tickets.observe(viewLifecycleOwner) { all ->
            val past = all.filter { it.isExpired }
            binding.noExpireEmptyLayout.visibility = if (past.isEmpty()) View.VISIBLE else View.GONE
            binding.pastTicketList.adapter = Desk360TicketListAdapter(past) {
                NavHostFragment.findNavController(this).navigate(
                    Desk360TicketListFragmentDirections.actionGlobalTicketDetailFragment(it.id, it.status.orEmpty()))
            }
        }
    }

    /**
     * The list is refreshed on every resume, like the current tab.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getTicketList()
    }

    companion object {
        fun newInstance() = Desk360PastTicketListFragment()
    }
}
