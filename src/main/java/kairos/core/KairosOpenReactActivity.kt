/*
 * Opens the React "Landing" screen for a file path after a short pause, using state cached on
 * Kairos.
 */
package kairos.core

import android.app.Activity
import android.os.Bundle

import kairos.core.models.KairosEnvironmentStyle
import kairos.core.react.KairosSDK

import kotlinx.coroutines.delay

suspend fun openReactActivityByPath(
    activity: Activity,
    filePath: String,
    extraData: Bundle?,
    environmentStyle: KairosEnvironmentStyle,
    pageId: Int?
) {
    delay(250)
    // Products are null until a page response is cached on Kairos, and a null CDN URL becomes an
    // empty string.
    KairosSDK.startReactApp(
        activity,
        filePath,
        "Landing",
        extraData,
        environmentStyle,
        pageId,
        Kairos.getPageResponse?.data?.products,
        Kairos.onCloseInfo,
        Kairos.cdnBaseUrl.orEmpty()
    )
}
