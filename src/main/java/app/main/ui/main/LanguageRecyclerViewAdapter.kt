/*
 * Shows a searchable list of languages to pick from, optionally headed by a row of recently used
 * languages. Assigning data drops the excluded language and, when recent languages exist, prepends
 * a placeholder entry keyed FAVOURITES_KEY, then replaces the shown list. The placeholder maps to
 * the favourites view type and every other entry to a plain language row. Search text passes
 * through LanguageFilter, which swaps the shown list. Taps in either row type call
 * MainViewModel.onLanguageSelected. recentLanguages must be assigned before data, or the
 * favourites row is not added.
 */
package app.main.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.main.R
import app.main.data.model.response.Language
import app.main.data.model.response.Localization
import app.main.databinding.ListFavouritesBinding
import app.main.databinding.RowLanguageBinding
import app.main.utils.setFlag
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import kotlinx.android.extensions.LayoutContainer

/**
 * [RecyclerView.Adapter] that can display an [Language].
 */

class LanguageRecyclerViewAdapter(private val mainViewModel: MainViewModel, private val excluded: Language?, private val localization: LiveData<Localization>) : RecyclerView.Adapter<LanguageRecyclerViewAdapter.ViewHolder>(), Filterable {

    companion object {
        const val FAVOURITES_KEY = "__favourites__"
        const val FAVORITES = 0
        const val LANGUAGE = 1

        /**
         * Source retention keeps ItemType out of compiled code, so it only guides lint checks on
         * view-type ints.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(FAVORITES, LANGUAGE)
        annotation class ItemType
    }

    /**
     * The single placeholder entry marks the favourites row and is also the starting list. Before
     * data is set, the adapter shows one favourites row, and that row hides itself while
     * recentLanguages is null or empty.
     */
    private val empty = arrayOf(Language(null, FAVOURITES_KEY, null))

    var recentLanguages: List<Language>? = null

    var data: Array<Language> = empty
        set(value) {
            // Example: with English excluded and recents present, [English, French, German]
            // becomes [placeholder, French, German]. With no recents it becomes [French, German].
            // A null excluded removes only entries whose language is null.
            field = value.filter { it.language != excluded?.language }.toTypedArray().let {
                return@let if (!recentLanguages.isNullOrEmpty()) {
                    empty + it
                }
                else {
                    it
                }
            }
            // Replacing the shown list discards any active search result and refreshes the whole
            // list.
            dataFiltered = field
        }
    private var dataFiltered = empty
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val languageFilter: LanguageFilter by lazy { LanguageFilter() }

    @ItemType
    override fun getItemViewType(position: Int): Int {
        return when (this.dataFiltered[position].language) {
            FAVOURITES_KEY -> FAVORITES
            else -> LANGUAGE
        }
    }

    /**
     * Both row types inflate with attachToParent false so RecyclerView can attach them, and any
     * other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, @ItemType viewType: Int): ViewHolder {
        return when (viewType) {
            LANGUAGE -> {
                val binding = RowLanguageBinding.inflate(parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)
                ViewHolder.LanguageViewHolder(mainViewModel, binding)
            }
            FAVORITES -> {
                val binding = ListFavouritesBinding.inflate(parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)
                // Recents and localization are read here, once per holder creation, not on each
                // bind.
                ViewHolder.FavouritesViewHolder(recentLanguages, excluded, mainViewModel, binding, localization)
            }
            else -> throw Exception()
        }
    }

    override fun getItemCount(): Int = dataFiltered.size

    /**
     * Only plain language rows bind per position, because a favourites holder is filled in its
     * constructor.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.LanguageViewHolder -> holder.bind(dataFiltered[position])
        }
    }

    abstract class ViewHolder private constructor(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root), LayoutContainer {
        class LanguageViewHolder(private val viewModel: MainViewModel, private val binding: RowLanguageBinding) : ViewHolder(binding) {
            fun bind(language: Language) {
                containerView.setOnClickListener { viewModel.onLanguageSelected(language) }
                binding.ivLanguageFlag.setFlag(language.language)
                binding.tvLanguageName.text = language.name
            }
        }

        /**
         * Fills the container's fixed child views from favourites. The first and last children are
         * left untouched, and child i shows favourites[i - 1].
         */
        class FavouritesViewHolder(favourites: List<Language>?, excluded: Language?, viewModel: MainViewModel, binding: ListFavouritesBinding, localization: LiveData<Localization>) : ViewHolder(binding) {
            init {
                with(containerView as LinearLayoutCompat) {
                    if (favourites.isNullOrEmpty()) {
                        this.visibility = View.GONE
                    }
                    else {
                        this.visibility = View.VISIBLE
                        binding.tvLastUsedLabel.text = localization.value?.lblLastUsedLanguagesTitle
                        forEach { it: android.view.View ->
                            val index = this@with.indexOfChild(it)
                            // Example: with five children and two favourites, child 1 shows
                            // favourites[0] and child 2 shows favourites[1]. Child 3 is hidden
                            // because 2 < 3, and child 4 is skipped as the last child.
                            if (index != 0 && index != this@with.childCount - 1) {
                                if (favourites.size < index) {
                                    it.visibility = View.GONE
                                } else {
                                    it.visibility = View.VISIBLE
                                    try {
                                        val language = favourites[index - 1]
                                        it.findViewById<ImageView>(R.id.ivLanguageFlag).apply { this.setFlag(language.language) }
                                        it.findViewById<AppCompatTextView>(R.id.tvLanguageName).apply {
                                            this.text = language.name
                                            // The excluded language is greyed and gets no click
                                            // listener here.
                                            if (excluded?.language == language.language) {
                                                this.setTextColor(ContextCompat.getColor(this.context, R.color.text_color_3))
                                            }
                                            else {
                                                it.setOnClickListener { viewModel.onLanguageSelected(language) }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // If filling one child fails, the error is logged with its
                                        // index and the list size. That child is blanked and
                                        // greyed, and the loop continues.
                                        FirebaseCrashlytics.getInstance().setCustomKey("item_index", index)
                                        FirebaseCrashlytics.getInstance().setCustomKey("favourites_size", favourites.size)
                                        FirebaseCrashlytics.getInstance().recordException(e)
                                        // empty text view if there is exception
                                        it.findViewById<AppCompatTextView>(R.id.tvLanguageName).apply {
                                            this.text = ""
                                            this.setTextColor(ContextCompat.getColor(this.context, R.color.text_color_3))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        override val containerView: View
            get() = binding.root
    }


    /**
     * Blank input returns all of data, placeholder included. Otherwise names are lower-cased in
     * the default locale, matched by substring, and the placeholder is dropped. Example: " Fr "
     * becomes "fr" and matches "French". A null name counts as empty.
     */
    private fun filteredList(constraint: CharSequence?): Array<Language> {
        return if (constraint.isNullOrBlank()) {
            this.data
        }
        else {
            val string = constraint.trim().toString().lowercase(Locale.getDefault())
            this.data.filter { (it.name ?: "").lowercase(
                Locale.getDefault()
            ).contains(string) && it.language != FAVOURITES_KEY }.toTypedArray()
        }

    }

    override fun getFilter(): Filter = languageFilter

    private inner class LanguageFilter : Filter() {
        /**
         * Per Filter's contract this runs off the main thread, and it only reads data.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().apply {
                with(filteredList(constraint)) {
                    values = this
                    count = this.size
                }
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Falls back to the full data list when the results are missing or are not an array of
            // Language.
            dataFiltered = (results?.values as? Array<Language>) ?: data
        }
    }
}
