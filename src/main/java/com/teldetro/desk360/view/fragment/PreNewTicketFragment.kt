package com.teldetro.desk360.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.teldetro.desk360.R

/** The screen before the first ticket: the configured texts and a button to the form. */
class PreNewTicketFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pre_new_ticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.pre_screen_button).setOnClickListener {
            // null means the form opens with no subject preselected.
            NavHostFragment.findNavController(this).navigate(PreNewTicketFragmentDirections.actionPreNewTicketFragmentToAddNewTicketFragment(null))
        }
    }
}
