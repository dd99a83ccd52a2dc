/*
 * Matches HeraAdmobBannerBinder field for field. It describes which layout and child views a
 * native banner renders into and can be handed to HeraBinder. Instances are made only through
 * Builder, because the constructor is private.
 */
package hera.provider.base

/**
 * The nullable ids stay null unless the matching builder setter ran. isRoundedMode and isFixed are
 * false unless set.
 */
class HeraNativeBannerBinder private constructor(
    val layoutId: Int,
    val titleId: Int?,
    val textId: Int?,
    val callToActionId: Int?,
    val iconImageId: Int?,
    val mainImageId: Int?,
    val backImageId: Int?,
    val attributionId: Int?,
    val privacyIconId: Int?,
    val sponsoredTextId: Int?,
    val priceTextId: Int?,
    val starRating: Int?,
    val isRoundedMode: Boolean = false,
    val isFixed: Boolean = false
) : HeraBinder.AbstractBinder {
    /**
     * The layout id must be given up front. All other values are optional, and repeating a setter
     * keeps the last value.
     */
    class Builder constructor(private val layoutId: Int) {
        private var titleId: Int? = null
        private var textId: Int? = null
        private var callToActionId: Int? = null
        private var iconImageId: Int? = null
        private var mainImageId: Int? = null
        private var backImageId: Int? = null
        private var attributionId: Int? = null
        private var privacyIconId: Int? = null
        private var sponsoredTextId: Int? = null
        private var priceTextId: Int? = null
        private var starRating: Int? = null
        private var isRoundedMode: Boolean = false
        private var isFixed: Boolean = false

        /**
         * apply returns the Builder itself, which lets the setters chain fluently before build.
         */
        fun titleId(titleId: Int) = apply { this.titleId = titleId }
        fun textId(textId: Int) = apply { this.textId = textId }
        fun callToActionId(callToActionId: Int) = apply { this.callToActionId = callToActionId }
        fun iconImageId(iconImageId: Int) = apply { this.iconImageId = iconImageId }
        fun mainImageId(mainImageId: Int) = apply { this.mainImageId = mainImageId }
        fun backImageId(backImageId: Int) = apply { this.backImageId = backImageId }
        fun attributionId(attributionId: Int) = apply { this.attributionId = attributionId }
        fun privacyIconId(privacyIconId: Int) = apply { this.privacyIconId = privacyIconId }
        fun sponsoredTextId(sponsoredTextId: Int) = apply { this.sponsoredTextId = sponsoredTextId }
        fun priceTextId(priceTextId: Int) = apply { this.priceTextId = priceTextId }
        fun starRating(starRating: Int) = apply { this.starRating = starRating }
        fun isRoundedMode(isRoundedMode: Boolean) = apply { this.isRoundedMode = isRoundedMode }
        fun isFixed(isFixed: Boolean) = apply { this.isFixed = isFixed }

        /**
         * Snapshots the builder's present values into a new binder. Later setter calls do not
         * change binders already built.
         */
        fun build() = HeraNativeBannerBinder(
            layoutId, titleId, textId, callToActionId, iconImageId, mainImageId, backImageId, attributionId, privacyIconId, sponsoredTextId, priceTextId, starRating, isRoundedMode, isFixed
        )
    }
}
