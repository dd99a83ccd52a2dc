/*
 * Shows a bottom sheet of languages for choosing one side of a translation pair, with a search box
 * that filters the list. newInstance stores the side as an enum ordinal in the arguments, and
 * onAttach reads it back into translation. bindLanguageAdapter then uses that side to pass the
 * other side's current language to the adapter as excluded. It builds the adapter from the
 * activity-shared MainViewModel and from Cache. Dismissing the sheet reports the close to the view
 * model unless its toggle is already false.
 */
package app.main.ui.main

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelStoreOwner
import app.main.R
import app.main.base.BaseBottomSheetDialogFragment
import app.main.databinding.FragmentLanguageSelectBinding
import app.main.utils.cache.Cache
import app.main.utils.extension.dipToPixels
import app.main.utils.log
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.jetbrains.anko.windowManager
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class LanguageSelectBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: FragmentLanguageSelectBinding

    private val mainViewModel: MainViewModel by lazy {
        getSharedViewModel(from = { activity as ViewModelStoreOwner })
    }

    private val cache: Cache by lazy {
        getKoin().get<Cache>()
    }

    private var adapter: LanguageRecyclerViewAdapter? = null

    private var translation: Translation? = null

    /**
     * Every text change re-filters the adapter's list. Returning false leaves the SearchView's own
     * handling in place.
     */
    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            adapter?.filter?.filter(newText) {
                "filtered:$it".log()
            }
            return false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The stored int is matched against the enum ordinals. If nothing matches, translation
        // stays null and no language is excluded.
        arguments?.let {
            translation = Translation.values()
                .find { t -> t.ordinal == it.getInt(PARAM) }
        }
    }

    /**
     * The sheet is 500dp high but kept at least 200 px shorter than the window. For example, if
     * 500dp is 1300 px and the window is 1000 px, the height becomes 800 px.
     */
    override fun onStart() {
        super.onStart()
        val parent = dialog?.findViewById<View>(R.id.design_bottom_sheet)

        // On API 30 and above the window bounds give the height; older versions read the display
        // metrics instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            var height: Int? = context?.windowManager?.currentWindowMetrics?.bounds?.height()
            val marginTop = 200
            height?.let { h ->
                parent?.layoutParams?.let {
                    context?.let { c ->
                        it.height = c.dipToPixels(500f)
                            .coerceAtMost(h - marginTop)
                    }
                }
            }
        } else {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            parent?.layoutParams?.let {
                context?.let { c ->
                    it.height = c.dipToPixels(500f)
                        .coerceAtMost(displayMetrics.heightPixels - 200)
                }
            }
        }

        // Posting waits until layout has run, so measuredHeight is known. The peek height then
        // matches the content's measured height.
        view?.let { v ->
            v.post {
                (v.parent as? View)?.layoutParams?.let {
                    (it as? CoordinatorLayout.LayoutParams)?.let { params ->
                        (params.behavior as? BottomSheetBehavior<*>)?.peekHeight =
                            v.measuredHeight
                    }
                }
                (parent?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        dialog?.findViewById<View>(R.id.coordinator)?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The listener is attached here, and the adapter is created later in onViewCreated; the
        // listener's null-safe adapter call covers that gap.
        binding = FragmentLanguageSelectBinding.inflate(inflater, container, false).also {
            it.etSearch.setOnQueryTextListener(queryListener)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLanguageAdapter()
        cache.localization.observe(viewLifecycleOwner) {
            binding.localization = it
        }
    }

    /**
     * FROM takes the current target value and TO the current source value. With no side set, toSet
     * is null.
     */
    private fun bindLanguageAdapter() {
        val toSet = when (translation) {
            Translation.FROM -> mainViewModel.translationTarget
            Translation.TO -> mainViewModel.translationSource
            else -> null
        }?.value

        adapter = LanguageRecyclerViewAdapter(
            mainViewModel = mainViewModel,
            excluded = toSet,
            localization = cache.localization
        )

        // Null entries are dropped and the order is reversed before the adapter gets them. A
        // missing language list becomes an empty array.
        adapter?.recentLanguages = cache.recentLanguages?.filterNotNull()?.reversed()
        adapter?.data = cache.languages ?: emptyArray()

        binding.adapter = adapter
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // languageChooserClosed runs when the toggle is true or has no value.
        if (mainViewModel.isLanguageChooserToggled.value != false)
            mainViewModel.languageChooserClosed()
    }

    enum class Translation {
        FROM,
        TO
    }

    companion object {

        const val TAG = "LanguageSelectBottomSheetDialogFragment"

        private const val PARAM: String = "translation"

        fun newInstance(
            translation: Translation = Translation.FROM
        ): LanguageSelectBottomSheetDialogFragment {
            val fragment = LanguageSelectBottomSheetDialogFragment()
            // Only the ordinal is saved, so reordering Translation would change which side
            // existing arguments map to.
            fragment.arguments = Bundle().apply {
                putInt(PARAM, translation.ordinal)
            }
            return fragment
        }
    }
}
