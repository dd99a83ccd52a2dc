/*
 * Mediation providers, each mapped to a fixed integer, with NONE at zero.
 */
package app.main.data.model

enum class MediationProvider(val providerType: Int) {
    NONE(0),
    MOPUB(1),
    PRINEREL(2);
}
