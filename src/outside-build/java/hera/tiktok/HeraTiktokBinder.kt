/*
 * Describes which layout view IDs hold each part of a native ad and converts that description into
 * a MoPub Pangle renderer. The constructor is private, so instances come only from the nested
 * Builder. The Builder collects the IDs, then build() freezes them. toMopubAdRenderer later copies
 * each set ID onto a Pangle view binder.
 */
package hera.tiktok

import com.mopub.nativeads.PangleAdRenderer
import com.mopub.nativeads.PangleAdViewBinder
import hera.manager.provider.base.HeraBinder

class HeraTiktokBinder private constructor(val layoutId:Int,val titleId:Int? ,
                       val textId: Int? ,
                       val callToActionId: Int? ,
                       val extras: Map<String, Int> = emptyMap(),
                       val mediaViewId: Int? ,
                       val adIconViewId: Int? ,
                       val sourceId: Int? ,val logoViewId:Int?
):HeraBinder.AbstractBinder{
    /**
     * Only the layout ID is required. Every other ID starts null and stays unset unless its setter
     * is called. Each setter returns the same builder for chaining, and calling one twice keeps
     * the last value.
     */
    class Builder(private var layoutId:Int) {
        private var titleId:Int?= null
        private var textId:Int? = null
        private var callToActionId: Int? = null
        private var extras: Map<String, Int> = emptyMap()
        private var mediaViewId: Int? = null
        private var adIconViewId: Int? = null
        private var sourceId: Int? = null
        private var logoViewId:Int? = null

        fun titleId(i: Int): Builder {
            titleId = i
            return this
        }

        fun textId(i: Int): Builder {
            textId = i
            return this
        }

        fun callToActionId(i: Int): Builder {
            callToActionId = i
            return this
        }

        fun mediaViewId(i: Int): Builder {
            mediaViewId = i
            return this
        }

        fun adIconViewId(i: Int): Builder {
            adIconViewId = i
            return this
        }

        fun sourceId(i: Int): Builder {
            sourceId = i
            return this
        }

        fun logoViewId(i: Int): Builder {
            logoViewId = i
            return this
        }

        /**
         * Replaces any earlier extras map rather than merging into it.
         */
        fun extras(extras: Map<String, Int>): Builder {
            this.extras = extras
            return this
        }

        fun build(): HeraTiktokBinder {
            return HeraTiktokBinder(
                layoutId,
                titleId,
                textId,
                callToActionId,
                extras,
                mediaViewId,
                adIconViewId,
                sourceId,logoViewId
            )
        }

    }
    /**
     * Null IDs are skipped, so the Pangle builder keeps its own default for those fields. The
     * extras map is always passed, even when it is empty.
     */
    override fun toMopubAdRenderer(): PangleAdRenderer {
        val pagnleBinder = PangleAdViewBinder.Builder(layoutId)
        titleId?.let {
            pagnleBinder.titleId(it)
        }
        textId?.let {
            // The text ID is applied as the Pangle description text ID.
            pagnleBinder.decriptionTextId(it)
        }
        callToActionId?.let {
            pagnleBinder.callToActionId(it)
        }
        mediaViewId?.let {
            pagnleBinder.mediaViewIdId(it)
        }
        adIconViewId?.let {
            pagnleBinder.iconImageId(it)
        }
        sourceId?.let {
            pagnleBinder.sourceId(it)
        }
        pagnleBinder.addExtras(extras)
        logoViewId?.let { pagnleBinder.logoViewId(it) }
        return PangleAdRenderer(pagnleBinder.build())
    }
}
