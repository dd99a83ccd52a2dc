package hera

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import hera.di.AdMobConfiguration

class AdMobConfigurationImpl : AdMobConfiguration {
    override fun initializeConfig(isUserChild: Boolean?, underAgeConsent: Boolean?, adContentRating: String?) {
        // Starts from the current configuration, so settings not named here are kept.
        // adContentRating is passed as is; RATING.rating gives the accepted values.
        val configuration = MobileAds.getRequestConfiguration().toBuilder()
            .setTagForChildDirectedTreatment(
                when (isUserChild) {
                    // A null flag leaves the setting unspecified rather than false.
                    null -> RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
                    true -> RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                    false -> RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                }
            )
            .setTagForUnderAgeOfConsent(
                when (underAgeConsent) {
                    null -> RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED
                    true -> RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
                    false -> RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE
                }
            )
            .setMaxAdContentRating(adContentRating)
            .build()
        // Applies to ad requests made after this call.
        MobileAds.setRequestConfiguration(configuration)
    }
}
