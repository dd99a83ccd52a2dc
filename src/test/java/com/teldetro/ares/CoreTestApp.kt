package com.teldetro.ares

import com.teldetro.ares.base.AresApplication
import com.teldetro.ares.helper.AresInitResponse
import com.teldetro.ares.helper.AresLocalization

/** An application on the ares core alone, extended the way an app's App extends it. */
class CoreTestApp : AresApplication<CoreTestApp.Init, CoreTestApp.Texts>() {
    class Init : AresInitResponse()
    class Texts : AresLocalization

    /**
     * Both log switches return false. Init and Texts are empty classes that give the generic
     * parameters concrete types.
     */
    override fun aresLogs() = false
    override fun firebaseLogs() = false
    override val localizationClass = Texts::class
    override val initResponseClass = Init::class
}
