/*
 * Registers with PloutosHelper using values held on Kairos plus the device id, with the success
 * callback wrapped and errors sent to the register error handler, but once the flag is set it
 * calls the success callback directly.
 */
package kairos.core

import com.teldetro.ploutos.PloutosHelper

class KairosRegisterPloutosAction(
    private val deviceId: String,
    private val successFunc: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (!Kairos.didRegisterPloutos) {
            PloutosHelper.registerPloutosWith(
                countryCode = Kairos.countryCode,
                advertiseId = Kairos.gpsAdId,
                advertiseAttribution = Kairos.advertisementAttributions,
                attributionTrackerIds = Kairos.attributionTrackerIds,
                appVersion = Kairos.appVersion,
                apiKey = Kairos.ploutosApiKey,
                languageCode = Kairos.languageCode,
                deviceId = deviceId,
                successFunc = KairosRegisterSuccessAction(successFunc),
                errorFunc = KairosRegisterErrorHandler
            )
            // The flag is set as soon as registration is started, before any result arrives.
            Kairos.didRegisterPloutos = true
        } else successFunc()
    }
}
