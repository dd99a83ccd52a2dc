package kairos.core.models

import java.util.Locale

object KairosLanguage {
    /** The ISO code of a language given by its English name; any other text (a code, say) is returned as it is. */
    fun getLanguageCodeByName(name: String): String =
        Locale.getISOLanguages().firstOrNull {
            // Compares the English name, ignoring case: "French" gives "fr"; an unknown name is
            // returned unchanged.
            Locale(it).getDisplayLanguage(Locale.ENGLISH).equals(name, ignoreCase = true)
        } ?: name
}
