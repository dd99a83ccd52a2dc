/*
 * Holds one help entry. Its id hashes the title, and its video is the raw resource chosen by
 * index; for example, index 2 gives video2.
 */
package app.main.ui.help

import android.net.Uri
import androidx.core.net.toUri

data class HelpItem(
    val index:Int,
    val title: String,
    val text: String,
    val isExpanded: Boolean = false

) {
    val id: Int = title.hashCode()
    val videoUri: Uri = "android.resource://app.main/raw/video$index"
        .toUri()
    val videoId: Int = videoUri.hashCode()
}
