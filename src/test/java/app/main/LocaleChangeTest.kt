package app.main

import android.content.Intent
import app.main.data.model.response.Localization
import com.teldetro.ares.helper.CacheManager
import java.util.Locale
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** LocaleChangeReceiver. */
class LocaleChangeTest : AppStartCase() {
    @Test
    fun aLocaleChangeReloadsTheTextsAndLanguagesOfTheNewLanguage() {
        val context = RuntimeEnvironment.getApplication()
        // English is cached first, so that moving the default locale to Spanish is a real change
        // of language.
        cache.language = "en"
        Locale.setDefault(Locale("es", "ES"))
        try {
            context.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
            host.runUntil("Spanish texts") { cache.localization.value?.info1Title == "Apunta y traduce" && cache.language == "es" }
            assertEquals("Apunta y traduce", GlobalContext.get().koin.get<CacheManager>().readObject(Localization::class.java)?.info1Title)
            assertTrue(cache.languages!!.isNotEmpty())
        } finally {
            // The default Locale is global to the JVM. Restoring it here keeps later tests from
            // running in Spanish, even when an assertion fails.
            Locale.setDefault(Locale.US)
        }
    }
}
