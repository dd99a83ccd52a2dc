/*
 * Builds an Epoxy list of help rows from a Container. Each item gets a header whose icon shows its
 * expanded state and whose tap reports the item through the container's callback. Expanded items
 * also get a body row with a looping video. While a body is bound, its video's start and pause
 * actions are stored by item id, so onPause and onResume can pause or restart every bound video;
 * unbinding removes them.
 */
package app.main.ui.help

import android.graphics.drawable.Drawable
import android.widget.VideoView
import androidx.collection.ArrayMap
import app.main.R
import app.main.RowHelpBodyBindingModel_
import app.main.RowHelpHeaderBindingModel_
import com.airbnb.epoxy.TypedEpoxyController

class HelpVideoListController(private val expandDrawable: Drawable, private val collapseDrawable: Drawable) : TypedEpoxyController<Container>() {

    /**
     * Keyed by item id, so rebinding the same item replaces its entry instead of adding a second
     * one.
     */
    private val resumeListeners = ArrayMap<Int, () -> Unit>(2)
    private val pauseListeners = ArrayMap<Int, () -> Unit>(2)

    fun onPause() {
        pauseListeners.values.forEach { it() }
    }
    fun onResume() {
        resumeListeners.values.forEach { it() }
    }

    override fun buildModels(data: Container?) {
        data?.helpItems?.forEach { item ->
            RowHelpHeaderBindingModel_()
                .id(item.id)
                .helpItem(item)
                .onHeaderExpending { _, _, _, _ ->
                    data.onHelpItemExpanded.invoke(item)
                }
                .expandIcon(if (item.isExpanded) collapseDrawable else expandDrawable)
                .addTo(this)

            if (item.isExpanded) {
                RowHelpBodyBindingModel_().id(item.videoId).helpItem(item).onBind { _, holder, _ ->
                        holder.dataBinding.root.findViewById<VideoView>(R.id.vvHelpVideo).also { video ->
                            // Loop the video by restarting it on completion
                            video.setOnCompletionListener{ video.start() }
                            resumeListeners[item.id] = { video.start() }
                            pauseListeners[item.id] = { video.pause() }
                            video.post { video.start() }
                        }
                    }.onUnbind { _, _ ->
                        resumeListeners.remove(item.id)
                        pauseListeners.remove(item.id)
                    }.addTo(this)
            }
        }
    }
}
