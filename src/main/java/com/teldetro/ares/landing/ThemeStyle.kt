/*
 * Maps each theme style to an integer code: light 0, dark 1, auto 2.
 */
package com.teldetro.ares.landing

enum class ThemeStyle(val theme: Int) {
    LIGHT(0),
    DARK(1),
    AUTO(2)
}
