package app.main.data.model.request

/**
 * Body of ocr/process: the languages, the recognition type ("text" or "label") and the image as
 * base64 text.
 */
data class RecognizeDataRequest(
    val target: String?,
    val source: String?,
    val type: String,
    val image: String
)
