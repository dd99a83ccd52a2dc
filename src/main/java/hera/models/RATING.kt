package hera.models

/**
 * Maximum ad content rating; rating is the value AdMob's setMaxAdContentRating takes ("" leaves it
 * unspecified).
 */
enum class RATING(val rating: String) {
    /**
     * After the unspecified entry, entries run from least to most mature content.
     */
    AD_RATING_UNSPECIFIED(""),
    G("G"),
    PG("PG"),
    T("T"),
    MA("MA")
}
