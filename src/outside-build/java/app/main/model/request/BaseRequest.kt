/*
 * Open base class holding nine nullable app and device fields, which subclasses fill through its
 * constructor.
 */
package app.main.model.request

open class BaseRequest(
    var app_version: String?,
    var bundle_id: String?,
    var client_device_id: String?,
    var country: String?,
    var device_language: String?,
    var device_name: String?,
    var os: String?,
    var os_version: String?,
    var timezone: String?
)
