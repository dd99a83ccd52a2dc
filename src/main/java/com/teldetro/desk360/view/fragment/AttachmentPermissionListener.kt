/*
 * Reacts to the outcome of a single runtime permission request by opening a picker for the
 * attachment kind the fragment asked for. On grant it writes a request code into the fragment's
 * RESULT_LOAD_FILES before starting the matching activity for result, so that field and the code
 * passed to the activity stay the same. Denial does nothing.
 */
package com.teldetro.desk360.view.fragment

import android.content.Intent
import android.provider.MediaStore

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class AttachmentPermissionListener(private val typeOfAttachment: Int,
                                   private val fragment: Desk360AddNewTicketFragment
) : PermissionListener {
    override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
        // Kind 0 opens the image gallery and kind 2 opens a PDF document picker. Any other value,
        // not only 1, falls through to the video chooser.
        if(typeOfAttachment == 0) {
            fragment.RESULT_LOAD_FILES = 1221
            val i = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            fragment.startActivityForResult(i, fragment.RESULT_LOAD_FILES)
        } else if(typeOfAttachment == 2) {
            fragment.RESULT_LOAD_FILES = 1222
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.type = "application/pdf"
            fragment.startActivityForResult(
                intent,
                fragment.RESULT_LOAD_FILES
            )
        } else {
            fragment.RESULT_LOAD_FILES = 1223
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            fragment.startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Select Video"
                ), fragment.RESULT_LOAD_FILES
            )
        }
    }

    override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {}
    override fun onPermissionRationaleShouldBeShown(
        permissionRequest: PermissionRequest?,
        permissionToken: PermissionToken?
    ) {
        // Continues the request instead of showing a rationale, so the permission dialog is still
        // requested.
        permissionToken?.continuePermissionRequest()
    }
}
