package com.teldetro.debug

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Shows the report text that DebugActivity passes as the "report" extra. */
class ReportDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_detail)
        // A missing "report" extra gives null, and the text view then shows nothing.
        findViewById<TextView>(R.id.reportTV).text = intent.getStringExtra("report")
    }
}
