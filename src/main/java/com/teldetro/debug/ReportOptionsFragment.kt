package com.teldetro.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet offering the report kinds; each option reports one ReportType to the listener and
 * then closes the sheet.
 */
class ReportOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Nullable: a click before a listener is set, or after the fragment is recreated, only closes
     * the sheet.
     */
    private var reportOptionsClickedListener: ReportOptionsClickedListener? = null

    fun setReportOptionsClickedListener(listener: ReportOptionsClickedListener) {
        reportOptionsClickedListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_report_options, container, false)
        // Every id here must exist in fragment_report_options, else findViewById gives null and
        // setOnClickListener throws.
        val options = mapOf(
            R.id.deviceTV to DebugActivity.ReportType.DEVICE,
            R.id.aresApplicationTV to DebugActivity.ReportType.ARES_APPLICATON,
            R.id.localStorageTV to DebugActivity.ReportType.LOCAL_STORAGE,
            R.id.refferalsManagerTV to DebugActivity.ReportType.REFFERALS_MANAGER,
            R.id.playStoreManagerTV to DebugActivity.ReportType.PLAYSTORE_MANAGER,
            R.id.adManagerTV to DebugActivity.ReportType.AD_MANAGER,
            R.id.fullTV to DebugActivity.ReportType.FULL
        )
        for ((id, type) in options) {
            view.findViewById<TextView>(id).setOnClickListener {
                // The listener hears the type before dismiss runs, so the choice is reported even
                // though the sheet closes.
                reportOptionsClickedListener?.reportOptionClicked(type)
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.cancelTV).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance() = ReportOptionsFragment()
    }

    interface ReportOptionsClickedListener {
        fun reportOptionClicked(type: DebugActivity.ReportType)
    }
}
