/*
 * Shows an array of RecognizedResponseData items as translation rows. Each row binding is inflated
 * with the shared RecognitionResultViewModel and lifecycle owner, and binding a position only
 * swaps that row's item. Assigning a new array to data refreshes the whole list.
 */
package app.main.ui.main.recognitionResult.objectResult

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.main.data.model.response.RecognizedResponseData
import app.main.databinding.RowTranslationBinding
import app.main.ui.main.recognitionResult.RecognitionResultViewModel

class TranslationRecyclerViewAdapter(private val viewModel: RecognitionResultViewModel, private val lifecycleOwner: LifecycleOwner):
    RecyclerView.Adapter<TranslationRecyclerViewAdapter.TranslationViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until an array is assigned.
     */
    var data: Array<RecognizedResponseData> = arrayOf()
        set(value) {
            field = value
            // Every assignment redraws all rows, with no diffing, even when the new array equals
            // the old one.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranslationViewHolder {
        return TranslationViewHolder(RowTranslationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                // These values are the same for every row, so they are set once when the row is
                // inflated and not on each rebind.
                this.viewModel = this@TranslationRecyclerViewAdapter.viewModel
                this.lifecycleOwner = this@TranslationRecyclerViewAdapter.lifecycleOwner

            })
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TranslationViewHolder, position: Int) {
        holder.bind(data[position])
    }

    class TranslationViewHolder(val binding: RowTranslationBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: RecognizedResponseData) {
            binding.data = data
        }
    }
}
