/*
 * Maps a Localization to its textMaxWordCountToTranslate as text; a null localization or field
 * gives "null".
 */
package app.main.ui.main

import app.main.data.model.response.Localization

val textMaxWordCountMapper: (Localization?) -> String = { localization ->
    "${localization?.textMaxWordCountToTranslate}"
}
