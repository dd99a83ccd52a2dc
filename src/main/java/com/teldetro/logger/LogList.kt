/*
 * Holds a context and a string list, and offers a helper that picks the newest regular file inside
 * a directory; construction queries the read-external-storage permission.
 */
package com.teldetro.logger

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import java.io.File

class LogList(
    private val context: Context,
    private val list: List<String>,
    isLogEnabled: Boolean
) {
    private var adminPopup: DialogInterface? = null
    private var isAdminPopupActive: Boolean = false
    private val STORAGE_PERMISSION_CODE = 1
    private var nextLine: Array<String>? = null

    private fun lastFileModified(fl: File): File? {
        // Starting below any timestamp lets the first file win; ties keep the earlier listed one,
        // and an empty listing gives null.
        var lastModDt = Long.MIN_VALUE
        var choice: File? = null
        val fls: Array<File>
        // A non-directory or an I/O failure makes listFiles return null, so !! throws.
        fls = fl.listFiles { file ->
            file.isFile
        }!!
        for (file in fls) {
            if (file.lastModified() > lastModDt) {
                choice = file
                lastModDt = file.lastModified()
            }
        }
        return choice
    }

    init {
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
