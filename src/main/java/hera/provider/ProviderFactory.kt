/*
 * Resolves a provider name to its mediation singleton and gathers the providers' activity
 * callbacks. Name matching ignores case, and any unrecognised name resolves to the default
 * mediation.
 */
package hera.provider

import hera.provider.admob.AdmobMediation
import hera.provider.prinerel.PrinerelMediation
import hera.provider.base.Provider
import hera.provider.base.ProviderActivityCallback
import hera.provider.dummy.DefaultMediation
import hera.provider.ironsource.IronsourceMediation
import hera.utils.HeraProvider
import java.util.Locale

internal object ProviderFactory {

    internal fun getProvider(providerType: String): Provider {
        return when (providerType.toProvider()) {
            HeraProvider.PRINEREL -> PrinerelMediation
            HeraProvider.IRONSOURCE -> IronsourceMediation
            HeraProvider.ADMOB -> AdmobMediation
            // MOPUB has no mediation of its own, so it shares the default one with NONE and
            // unknown names.
            HeraProvider.NONE, HeraProvider.MOPUB -> DefaultMediation
        }
    }

    /**
     * The list is rebuilt on every read, and listOfNotNull drops any provider whose callback is
     * null.
     */
    internal val activityCallback: List<ProviderActivityCallback>
        get() = listOfNotNull(
            PrinerelMediation.activityCallback,
            IronsourceMediation.activityCallback,
            DefaultMediation.activityCallback
        )

    // Unknown provider names fall back to NONE
    private fun String.toProvider(): HeraProvider {
        return try {
            // Uppercasing with Locale.ENGLISH gives the same result on every device locale, so
            // "admob" becomes ADMOB; a name with no matching constant makes valueOf throw, which
            // is caught below.
            HeraProvider.valueOf(uppercase(Locale.ENGLISH))
        } catch (e: IllegalArgumentException) {
            HeraProvider.NONE
        }
    }

}
