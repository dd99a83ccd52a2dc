/*
 * Chooses the mediation manager singleton for a provider name, matching it without regard to case
 * and using DefaultMediation for NONE and for any unknown name.
 */
package hera.manager

import hera.manager.provider.prinerel.PrinerelMediation
import hera.manager.provider.base.MediationManager
import hera.manager.provider.dummy.DefaultMediation
import hera.manager.provider.mopub.MopubMediation
import hera.utils.HeraProvider
import java.util.Locale

object MediationManagerFactory {
    fun provideMediationManager(providerType: String): MediationManager {
        // Lowercasing with Locale.ENGLISH keeps the match the same on every device locale, for
        // example "MOPUB" becomes "mopub" even under a Turkish locale.
        return with(providerType.toLowerCase(Locale.ENGLISH)) {
            when {
                this == HeraProvider.PRINEREL.providerType -> PrinerelMediation
                this == HeraProvider.MOPUB.providerType -> MopubMediation
                this == HeraProvider.NONE.providerType -> DefaultMediation
                else -> DefaultMediation
            }
        }
    }
}
