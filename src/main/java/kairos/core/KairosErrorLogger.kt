/*
 * Logs each error string it receives through LogHelper at error level.
 */
package kairos.core

import kairos.core.helper.LogHelper

object KairosErrorLogger : (String) -> Unit {

    override fun invoke(it: String) {
        LogHelper.logError("EROR::::",it)
    }
}
