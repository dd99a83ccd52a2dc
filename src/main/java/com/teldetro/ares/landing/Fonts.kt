/*
 * Maps lowercase font keys to bundled font resources, falling back to DEFAULT when a key is not
 * recognised.
 */
package com.teldetro.ares.landing

enum class Fonts(val resource: Int) {
    CHALKBOARD(R.font.chalkboard),
    CHALKBOARD_LIGHT(R.font.chalkboard_light),
    GROBOLD(R.font.grobold),
    PROXIMA_NOVA_BOLD(R.font.proxima_nova_bold),
    PROXIMA_NOVA_REGULAR(R.font.proxima_nova_regular),
    PROXIMA_NOVA_SEMIBOLD(R.font.proxima_nova_semibold),
    /**
     * DEFAULT is the only entry without an R.font id and holds -1 instead.
     */
    DEFAULT(-1);

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Grobold" returns DEFAULT, as does any unlisted
         * key.
         */
        fun get(key: String): Fonts {
            return when (key) {
                "proxima_nova_bold" -> PROXIMA_NOVA_BOLD
                "chalkboard_light" -> CHALKBOARD_LIGHT
                "grobold" -> GROBOLD
                "chalkboard" -> CHALKBOARD
                "proxima_nova_regular" -> PROXIMA_NOVA_REGULAR
                "proxima_nova_semibold" -> PROXIMA_NOVA_SEMIBOLD
                else -> DEFAULT
            }
        }
    }
}
