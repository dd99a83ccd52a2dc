package hera.di

/**
 * In AdMobConfigurationImpl, a null flag means unspecified, not false.
 */
interface AdMobConfiguration {
    /**
     * Applies the child, under-age and content-rating settings to AdMob's request configuration.
     */
    fun initializeConfig(isUserChild: Boolean?, underAgeConsent: Boolean?, adContentRating: String?)
}
