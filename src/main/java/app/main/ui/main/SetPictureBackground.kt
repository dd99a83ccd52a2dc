/*
 * Decodes a captured picture at the camera view's size and shows it rotated on a black background.
 * It then sets translationClosed and uploads the bitmap. A null bitmap does nothing.
 */
package app.main.ui.main

import android.graphics.Color
import app.main.utils.extension.rotate
import com.otaliastudios.cameraview.PictureResult

fun HomeFragment.setPictureBackground(result: PictureResult) {
    val cameraWidth = binding.cvMain.width
    val cameraHeight = binding.cvMain.height
    result.toBitmap(cameraWidth, cameraHeight) { bitmap ->
        bitmap?.let {
            // The view changes are posted to the view's thread; the flag and the upload do not
            // wait for them.
            binding.ivMainBackground.post {
                // An orientation of 90 rotates the image by 270.
                binding.ivMainBackground.setImageBitmap(it.rotate(360 - orientation))
                binding.ivMainBackground.setBackgroundColor(Color.BLACK)
            }
            translationClosed.set(true)
            uploadBackground(it)
        }
    }
}
