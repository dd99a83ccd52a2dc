/*
 * Maps a Localization to its lblMiddleInfoObject as text; a null localization or field gives the
 * string "null".
 */
package app.main.ui.main

import app.main.data.model.response.Localization

val lblMiddleInfoObjectMapper: (Localization?) -> String = { localization ->
    "${localization?.lblMiddleInfoObject}"
}
