/*
 * Resolves an AresLanding from Koin's root scope each time it is invoked. A caller can hold this
 * function and fetch the instance later, with an optional qualifier and parameters.
 */
package app.main.ui.main

import android.content.ComponentCallbacks

import com.teldetro.ares.landing.AresLanding

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AresLandingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> DefinitionParameters)? = null
) : () -> AresLanding {

    /**
     * The parameter function is passed to Koin as it is, not called here.
     */
    override fun invoke(): AresLanding = callbacks.getKoin().rootScope.get(
        clazz = AresLanding::class,
        qualifier = qualifier,
        parameters = function
    )

}
