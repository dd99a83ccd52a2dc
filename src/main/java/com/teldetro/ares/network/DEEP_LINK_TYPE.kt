/*
 * Lists the two deep-link types, ADJUST and ORGANIC.
 */
package com.teldetro.ares.network

enum class DEEP_LINK_TYPE {
    ADJUST,
    ORGANIC
}
