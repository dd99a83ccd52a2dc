package hera.models

/**
 * Event codes carried in EventModel.type.
 */
enum class MediationEvent(val value: Int) {
    /**
     * Codes are fixed by value, so reordering entries leaves them unchanged.
     */
    AD_LOADED(0),
    AD_SHOWED(1),
    AD_CLOSED(2),
    AD_FAILED(3),
    AD_CLICKED(4)
}
