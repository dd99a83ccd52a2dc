@file:JvmName("BindingAdaptersKt")
package app.main.utils

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.main.R

/**
 * The flag of the language [code] (a placeholder: the same mark for every language); none without
 * a code.
 */
fun ImageView.setFlag(code: String?) {
    if (code == null) setImageDrawable(null) else setImageResource(R.drawable.ic_flag)
}

/** A language's name on the camera screen's language buttons. */
fun TextView.setShortText(name: String?) {
    text = name
}

/** The button's icon, from a drawable id; none for 0. */
fun MaterialButton.iconResource(@DrawableRes icon: Int) {
    if (icon == 0) setIcon(null) else setIconResource(icon)
}

/**
 * Replaces the list's adapter; null detaches it.
 */
fun RecyclerView.setAdapter(adapter: RecyclerView.Adapter<*>?) {
    this.adapter = adapter
}

/** Plays [uri] in a loop. */
fun VideoView.videoUri(uri: Uri?) {
    setVideoURI(uri)
    // The MediaPlayer is only available once the video is prepared, so looping is set there. Each
    // new uri replaces this listener.
    setOnPreparedListener { it.isLooping = true }
}
