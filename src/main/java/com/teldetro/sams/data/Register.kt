package com.teldetro.sams.data

/** The device registration sams is sent: the app's language and country, and the id it gave before. */
data class RegisterRequest(val language: String, val country: String, val dvId: String?)

/** Sams' answer: the operator's data ([Data.cm]) and the device's id. */
data class RegisterResponse(val data: Data) {
    data class Data(val cm: Map<String, String>, val dv: Device)
    /**
     * id is what later RegisterRequests send back as dvId.
     */
    data class Device(val id: String)
}
