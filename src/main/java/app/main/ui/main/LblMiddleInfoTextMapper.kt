/*
 * Maps a Localization to its lblMiddleInfoText as text; a null localization or field gives the
 * string "null".
 */
package app.main.ui.main

import app.main.data.model.response.Localization

val lblMiddleInfoTextMapper: (Localization?) -> String = { localization ->
    "${localization?.lblMiddleInfoText}"
}
