/*
 * Server environments the push module can target; production is the default.
 */
package com.teldetro.hermes.core

enum class HermesEnvironment {
    PRODUCTION, STAGE
}
