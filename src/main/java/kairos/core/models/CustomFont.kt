package kairos.core.models

/** A font the paywall uses: downloaded from [url] unless the app bundles one named [name]; a newer [updatedAt] replaces the stored file. */
data class CustomFont(val name: String, val url: String, val updatedAt: String)
