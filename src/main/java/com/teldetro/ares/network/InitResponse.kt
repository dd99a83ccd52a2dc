package com.teldetro.ares.network

/** The backend's answer to init: the device's state and the app's settings. */
data class InitResponse(val data: Data, val meta: InitAppResponseMeta) {
    /**
     * Both fields have defaults, so Data can be built with neither: id null, is_premium 0.
     */
    data class Data(val id: String? = null, val is_premium: Int = 0)
}

/** Ad placements by name, each with its platforms. */
typealias Placements = HashMap<String, HashMap<String, AdPlatform>>
