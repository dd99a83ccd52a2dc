/*
 * Shows a bottom sheet of restart choices for the debug screen. Each option's click listener hands
 * one DebugActivity.RestartType to the host's listener and then dismisses the sheet, while cancel
 * only dismisses it. The host must assign the listener before the user taps an option. The
 * listener lives only in a plain field, and a tap made while it is null just closes the sheet.
 */
package com.teldetro.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic

class RestartOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Set by the host to receive the chosen restart type. The calls use ?. so a null value never
     * throws, and the selection is simply dropped.
     */
    var onrestartOptionsClickedListenet: RestartOptionsClickedListenet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    )
            : View {
        // Passes attachToRoot as false because the dialog fragment attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_restart_options, container, false)

        //click listeners
        val adjustFBTV = view.findViewById<TextView>(R.id.adjustFBTV)
        // Every option follows the same order: it reports its RestartType to the listener first
        // and only then calls dismiss(). Each TextView below maps to exactly one type, and adding
        // an option means adding a view id and a matching enum value.
        adjustFBTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onrestartOptionsClickedListenet?.onRestartOptionsClicked(DebugActivity.RestartType.ADJUST_FACEBOOK)
                dismiss()
            }

        })

        val adjustGoogleTV = view.findViewById<TextView>(R.id.adjustGoogleTV)
        adjustGoogleTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onrestartOptionsClickedListenet?.onRestartOptionsClicked(DebugActivity.RestartType.ADJUST_GOOGLE)
                dismiss()
            }

        })

        val adjustTwitterTV = view.findViewById<TextView>(R.id.adjustTwitterTV)
        adjustTwitterTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onrestartOptionsClickedListenet?.onRestartOptionsClicked(DebugActivity.RestartType.ADJUST_TWITTER)
                dismiss()
            }

        })

        val adjustInstagramTV = view.findViewById<TextView>(R.id.adjustInstagramTV)
        adjustInstagramTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onrestartOptionsClickedListenet?.onRestartOptionsClicked(DebugActivity.RestartType.ADJUST_INSTAGRAM)
                dismiss()
            }

        })

        val facebookTV = view.findViewById<TextView>(R.id.facebookTV)
        facebookTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onrestartOptionsClickedListenet?.onRestartOptionsClicked(DebugActivity.RestartType.FACEBOOK)
                dismiss()
            }
        })

        val googleTV = view.findViewById<TextView>(R.id.googleTV)
        googleTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onrestartOptionsClickedListenet?.onRestartOptionsClicked(DebugActivity.RestartType.GOOGLE)
                dismiss()
            }
        })

        // Cancel closes the sheet without any callback, so the host cannot tell a cancel from a
        // dismissal by swipe or outside tap.
        val cancelTV = view.findViewById<TextView>(R.id.cancelTV)
        cancelTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        return view
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment.
         */

        @JvmStatic
        fun newInstance() =
            RestartOptionsFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    /**
     * The only method receives one of the six RestartType values sent by the option listeners
     * above.
     */
    interface RestartOptionsClickedListenet {
        fun onRestartOptionsClicked(type: DebugActivity.RestartType)
    }

}
