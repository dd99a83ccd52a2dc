package kairos.core

import android.util.Base64

import java.io.IOException

import kairos.core.models.KairosSettingsModel

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// HTTP callback to process each location service response
// and extract pattern matches from the response body
class KairosLocationCallback(
    private val service: KairosSettingsModel.LocationService,
    private val result: MutableMap<String, MutableMap<String, String>>,
    private val site: String,
    private val serviceResult: MutableMap<String, String>,
    private val locationServices: MutableMap<String, KairosSettingsModel.LocationService>
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // A failed request leaves this site out of the results
    }

    /**
     * Every pattern key gets an entry even on no match, stored as the Base64 of an empty string.
     */
    override fun onResponse(call: Call, response: Response) {
        // Read the response body, or use an empty string when there is none
        val respBody = response.body?.string() ?: ""

        // Apply each pattern to find matches and encode them as Base64
        service.patterns.forEach { (key, pattern) ->
            // Strip the leading slash and the "/im" style modifier suffix from the pattern
            val parsed = pattern.replace("/([i|m]*)$".toRegex(), "").replace("^/".toRegex(), "")

            // Extract modifiers (ignore-case, multiline) from original pattern
            val modifier = "/([i|m]*)$".toRegex().find(pattern)?.groupValues?.getOrNull(1) ?: ""

            // Map modifier chars to RegexOption flags
            val modifiedOptions: Set<RegexOption> = modifier
                .map {
                    // Any modifier character other than 'i' becomes MULTILINE, including a literal
                    // '|' captured by the character class.
                    when (it) {
                        'i' -> RegexOption.IGNORE_CASE
                        else -> RegexOption.MULTILINE
                    }
                }.toSet()

            // Create regex with parsed pattern + modifiers, find first group match
            val pat: Regex = parsed.toRegex(modifiedOptions)
            // Only the first match is used, and its first capture group; a pattern without a group
            // or without a match yields an empty string.
            val matchResult: MatchResult? = pat.find(respBody)
            val match: String = matchResult?.groupValues?.getOrNull(1) ?: ""

            // Encode matched string as Base64 string and store in serviceResult map
            serviceResult.put(key, Base64.encodeToString(match.toByteArray(charset = Charsets.UTF_8), Base64.DEFAULT))
        }

        // Store matches for this site
        result.put(site, serviceResult)

        // When all services have responded, update static Kairos.locations map
        if (locationServices.size == result.size) {
            // Publishes only when the result count equals the service count, so a failed site
            // means the map is never published.
            Kairos.locations = result
        }
    }
}
