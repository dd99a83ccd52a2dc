/*
 * Supplies the intro pager with three fixed pages, each pairing a background drawable with a title
 * and description from a Localization that may be null. instantiateItem inflates one item layout
 * per position, binds the page texts and adds the view to the pager. It returns that view as the
 * page key, which isViewFromObject compares by identity and destroyItem removes. pages is public
 * so the fragment can read the selected page's drawable.
 */
package app.main.ui.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.PagerAdapter
import app.main.R
import app.main.data.model.response.Localization
import app.main.databinding.FragmentPagerItemIntroBinding

class IntroPagerAdapter(localization: Localization?) : PagerAdapter() {

    data class IntroPage(
        @DrawableRes
        val drawable: Int,
        val title: String?,
        val description: String?,
    )

    /**
     * Built once at construction, so new texts need a new adapter; with a null localization every
     * title and description is null.
     */
    val pages = arrayOf(
        IntroPage(
            drawable = R.drawable.bg_intro_one,
            title = localization?.info1Title,
            description = localization?.info1Description
        ),
        IntroPage(
            drawable = R.drawable.bg_intro_two,
            title = localization?.info2Title,
            description = localization?.info2Description
        ),
        IntroPage(
            drawable = R.drawable.bg_intro_three,
            title = localization?.info3Title,
            description = localization?.info3Description
        )
    )

    override fun getCount(): Int {
        return pages.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(collection.context).inflate(
                R.layout.fragment_pager_item_intro,
                collection, false
            )
        val page = pages[position]
        val viewHolder = ViewHolder(view).apply {
            // toString on a null String? gives the text "null", so a missing text is bound as that
            // word.
            binding.title = page.title.toString()
            binding.description = page.description.toString()
        }
        collection.addView(viewHolder.binding.root)
        // Returning the view makes it the key object; the identity check in isViewFromObject and
        // the cast in destroyItem rely on this.
        return view
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Every page has an empty title.
        return ""
    }

    class ViewHolder(view: View) {
        /**
         * Binds the already-inflated view rather than inflating a new one.
         */
        var binding : FragmentPagerItemIntroBinding = FragmentPagerItemIntroBinding.bind(view)
    }

}
