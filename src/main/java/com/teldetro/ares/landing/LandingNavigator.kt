package com.teldetro.ares.landing

import com.teldetro.ares.base.BaseNavigator

/**
 * Actions the landing templates call through data binding.
 */
interface LandingNavigator:BaseNavigator {
    /**
     * close landing activity
     */
    fun close()

    /**
     * start purchase flow for the item
     */
    fun buy(itemCode:String)
    /**
     * restore purchases
     */
    fun restore()
    /**
     * open privacy policy custom landing url its preferred
     */
    fun openPrivacyPolicy()

    /**
     * open terms of use custom landing url its preferred
     */
    fun openTermsOfUse()
}
