/*
 * Reads the app's version name from the package manager. A missing value comes back as the text
 * "null".
 */
package kairos.core.helper

import android.app.Application

object PackageHelper {

    fun getPackageVersionName(application: Application) : String {
        return application.packageManager?.getPackageInfo(
            application.packageName.toString(),
            0
        )?.versionName.toString()
    }
}
