/*
 * Shows a three-page intro in a ViewPager whose pages are rebuilt from cached localization, with
 * an image above them that crossfades to each selected page's drawable. Swipes on the image and
 * taps on the button both go through updateViewPagerAdapterPosition. That method advances one
 * page, or, only when the button is tapped on index 2, calls onIntroClicked on the host. The
 * listener is taken from the context in onAttach and cleared in onDetach, so it is set only while
 * the fragment is attached to a host implementing the interface. isPagerScrolled carries state
 * from the scroll-state callback to the scroll callback.
 */
package app.main.ui.intro

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.main.R
import app.main.databinding.FragmentIntroBinding
import app.main.utils.OnSwipeTouchListener
import app.main.utils.cache.Cache
import app.main.utils.log
import org.koin.android.ext.android.getKoin

class IntroFragment : Fragment() {

    /**
     * Implemented by the host activity to learn that the user confirmed the last page.
     */
    interface OnIntroSelectListener {
        fun onIntroClicked()
    }

    private val cacheManager: Cache by lazy { getKoin().get() }
    private lateinit var binding : FragmentIntroBinding
    private var isPagerScrolled = false
    private var listener: OnIntroSelectListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_intro, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onSwipeTouchListener =
            object : OnSwipeTouchListener(view.context) {
                override fun onSwipeLeft() {
                    // swipe = true, so on the last page a left swipe never finishes the intro.
                    updateViewPagerAdapterPosition(true)
                }

                override fun onSwipeRight() {
                    // Steps back one page; from index 0 this asks for index -1.
                    previousPage()
                }
            }
        binding.ivPagerItem.setOnTouchListener(onSwipeTouchListener)
        binding.vpIntro.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The flag is cleared before the call, so one drag triggers the call at most once.
                if (position != 1) {
                    if (isPagerScrolled) {
                        isPagerScrolled = false
                        updateViewPagerAdapterPosition(true)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                log("$position", javaClass.name)
                (binding.vpIntro.adapter as? IntroPagerAdapter)?.pages?.get(position)?.drawable?.let {
                    // Layer 0 is the image currently shown and layer 1 is the selected page's
                    // drawable, so the transition fades from old to new.
                    val transitionDrawable = TransitionDrawable(
                        arrayOf(
                            binding.ivPagerItem.drawable,
                            ContextCompat.getDrawable(view.context,it)
                        )
                    )
                    binding.ivPagerItem.setImageDrawable(transitionDrawable)
                    // Crossfade duration in milliseconds.
                    transitionDrawable.startTransition(200)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Index 2 is the last of the adapter's three pages; the flag is armed only by
                    // a drag that starts there.
                    if (binding.vpIntro.currentItem == 2) {
                        isPagerScrolled = true
                    }
                } else {
                    // Any other scroll state (idle or settling) disarms the flag.
                    isPagerScrolled = false
                }

            }
        })
        cacheManager.localization.observe(viewLifecycleOwner) {
            binding.localization = it
            // Each emission builds a fresh adapter, so the pages are recreated with the new texts.
            binding.vpIntro.adapter = IntroPagerAdapter(it)
        }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.btnSelectIntro.setOnClickListener { updateViewPagerAdapterPosition() }
        // Runs before any adapter may be set, as localization arrives through the observer.
        binding.vpIntro.currentItem = 0
    }

    private fun updateViewPagerAdapterPosition(swipe: Boolean = false) {
        // From index 0 or 1 this steps forward with animation. On index 2 only a button press
        // (swipe false) reaches the listener. For example, a tap on index 1 goes to 2, and a tap
        // on 2 calls onIntroClicked.
        if (binding.vpIntro.currentItem != 2) {
            binding.vpIntro.setCurrentItem(binding.vpIntro.currentItem + 1, true)
        } else if (!swipe) {
            listener?.onIntroClicked()
        }
    }

    private fun previousPage() {
        binding.vpIntro.setCurrentItem(binding.vpIntro.currentItem - 1, true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves the listener null, and the last-page
        // tap then does nothing.
        if (context is OnIntroSelectListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the fragment holds no reference to a finished activity.
        listener = null
    }
}
