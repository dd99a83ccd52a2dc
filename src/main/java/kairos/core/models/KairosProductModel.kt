package kairos.core.models

/** A product of the app's Kairos settings; [code] is its store id. */
data class KairosProductModel(val code: String)
