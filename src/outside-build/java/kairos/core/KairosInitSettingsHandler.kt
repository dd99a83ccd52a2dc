/*
 * Receives settings from init and hands them to Kairos together with the application and activity
 * captured at construction.
 */
package kairos.core

import android.app.Activity
import android.app.Application

import kairos.core.models.KairosSettingsModel

class KairosInitSettingsHandler(
    private val application: Application,
    private val activity: Activity
) : (KairosSettingsModel) -> Unit {
    override fun invoke(settings: KairosSettingsModel) {
        Kairos.handleSettings(settings, application, activity)
    }
}
