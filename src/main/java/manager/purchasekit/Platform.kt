package manager.purchasekit

/**
 * Identifies which store backend handles billing requests.
 */
enum class Platform {
    /**
     * Google Play Platform.
     */
    GOOGLE,


    /**
     * Huawei Platform.
     */
    HUAWEI
}
