/*
 * Extends BaseRequest with token, identifier, attribution and notification fields; the first nine
 * parameters have no var, so they only feed the base constructor, which stores them as its own
 * properties.
 */
package app.main.model.request

class InitRequest(
    app_version: String?,
    bundle_id: String?,
    client_device_id: String?,
    country: String?,
    device_language: String?,
    device_name: String?,
    os: String?,
    os_version: String?,
    timezone: String?,
    var token: String?,
    var adjustId: String?,
    var gps_adid: String?,
    var android_id: String?,
    var adjustAttribution: AdjustAttribution?,
    var notif_token: String?
) : BaseRequest(
    app_version,
    bundle_id,
    client_device_id,
    country,
    device_language,
    device_name,
    os,
    os_version,
    timezone
)
