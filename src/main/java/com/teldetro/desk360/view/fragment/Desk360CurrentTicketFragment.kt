package com.teldetro.desk360.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldetro.desk360.databinding.FragmentCurrentTicketListBinding
import com.teldetro.desk360.view.adapter.Desk360TicketListAdapter
import com.teldetro.desk360.viewmodel.TicketListViewModel

/** The tickets still open; when there are none, a button that leads to the new-ticket pre-screen. */
class Desk360CurrentTicketFragment : Fragment() {
    private lateinit var binding: FragmentCurrentTicketListBinding
    private lateinit var viewModel: TicketListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCurrentTicketListBinding.inflate(inflater, container, false)
        // The ViewModel belongs to this fragment, so each tab keeps its own list and makes its own
        // request.
        viewModel = ViewModelProvider(this).get(TicketListViewModel::class.java)
        binding.viewModelList = viewModel
        // This lets the layout's LiveData bindings update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.currentTicketList.layoutManager = LinearLayoutManager(context)
        binding.openMessageformEmptyCurrentList.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(Desk360TicketListFragmentDirections.actionTicketListFragmentToPreNewTicketFragment())
        }
        viewModel.tickets.observe(viewLifecycleOwner) { all ->
            val current = all.filter { !it.isExpired }
            binding.emptyLayoutCurrent.visibility = if (current.isEmpty()) View.VISIBLE else View.GONE
            // A new adapter is built on each update rather than changing the old one's list.
            binding.currentTicketList.adapter = Desk360TicketListAdapter(current) {
                NavHostFragment.findNavController(this).navigate(
                    Desk360TicketListFragmentDirections.actionGlobalTicketDetailFragment(it.id, it.status.orEmpty()))
            }
        }
    }

    /**
     * The list is fetched again on every resume, so coming back from a ticket or the form shows
     * the changes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getTicketList()
    }

    companion object {
        fun newInstance() = Desk360CurrentTicketFragment()
    }
}
