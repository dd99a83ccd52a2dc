package kairos.core.models

import java.util.Locale

object KairosCountry {
    /** The ISO code of a country given by its English name; any other text (a code, say) is returned as it is. */
    fun getCountryCodeByName(name: String): String =
        Locale.getISOCountries().firstOrNull {
            // Compares the full English name, ignoring case: "Germany" and "germany" both give
            // "DE".
            Locale("", it).getDisplayCountry(Locale.ENGLISH).equals(name, ignoreCase = true)
        } ?: name
}
