/*
 * Init response with data and meta parts, extending AresInitResponse.
 */
package app.main.model.response

import com.teldetro.ares.helper.AresInitResponse

data class TriplensInitResponse(
    var data: Data,
    var meta: Meta
):AresInitResponse()
