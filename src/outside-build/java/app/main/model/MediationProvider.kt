/*
 * Gives each mediation provider a fixed integer code, with NONE as 0.
 */
package app.main.model

enum class MediationProvider(val providerType: Int) {
    NONE(0), MOPUB(1), PRINEREL(2)
}
