/*
 * Renders a list of styled text blocks into a multi-page PDF and writes it to a content Uri off
 * the calling thread. generatePDF wraps its arguments in a GeneratePDFAsync and launches it;
 * doInBackground does the layout and save, catching any exception, and onPostExecute reports
 * either the saved Uri or that exception to the listener. Layout wraps each block to the page
 * width, stacks lines with one running baseline and opens a new page near the bottom padding.
 */
package app.main.utils

import android.content.ContentResolver
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.text.TextPaint
import app.main.data.model.PdfText
import java.io.IOException
import java.io.OutputStream
import kotlin.math.abs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object PDFUtils {
    private val TAG = PDFUtils::class.java.name

    const val PDF_PAGE_WIDTH = 1328.0
    const val PDF_PAGE_HEIGHT = 1872.0
    const val HORIZONTAL_PADDING = 100
    const val VERTICAL_PADDING = 120

    interface PDFUtilListener {
        fun pdfGenerationSuccess(savedPDFFile: Uri)
        fun pdfGenerationFailure(exception: Exception?)
    }

    private class GeneratePDFAsync(
        private val contentResolver: ContentResolver,
        private val textList: List<PdfText>,
        private val mFilePath: Uri,
        private val mListener: PDFUtilListener
    ) {
        private var mException: Exception? = null

        /**
         * The coroutine runs on GlobalScope's default dispatcher, so both listener callbacks are
         * invoked on a background thread, not the main thread.
         */
        fun execute(): Job = GlobalScope.launch {
            val result = doInBackground()
            onPostExecute(result)
        }

        fun doInBackground(): Uri? {
            return try {
                writePDFDocument()
            } catch (e: Exception) {
                e.printStackTrace()
                // A null result is the failure signal; onPostExecute then passes this saved
                // exception to the listener.
                mException = e
                null
            }
        }

        fun onPostExecute(savedPDFFile: Uri?) {
            if (savedPDFFile != null) {
                mListener.pdfGenerationSuccess(savedPDFFile)
            } else {
                mListener.pdfGenerationFailure(mException)
            }
        }

        private fun writePDFDocument(): Uri {
            val pdfDocument = PdfDocument()

            var pageNumber = 1
            var startingPoint = 0f
            log("doc started", GeneratePDFAsync::class.java.name)

            var page = pdfDocument.startPage(
                PdfDocument.PageInfo.Builder(
                    PDF_PAGE_WIDTH.toInt(),
                    PDF_PAGE_HEIGHT.toInt(),
                    pageNumber
                ).create()
            )

            for (element in textList) {
                val paint = TextPaint()
                paint.textSize = element.size
                paint.color = element.color
                paint.textAlign = Paint.Align.LEFT
                paint.typeface = Typeface.SANS_SERIF

                val textMetrics = paint.fontMetrics
                val list = mutableListOf<String>()

                var remaining = element.text

                // Maximum width of a single drawn line
                val maxLineWidth = PDF_PAGE_WIDTH.toInt() - HORIZONTAL_PADDING
                var i = 0
                var len = remaining.length

                // Grows a prefix one character at a time until its measured width reaches
                // maxLineWidth, then keeps it one character shorter as a line and restarts on the
                // rest; e.g. if the first 60 characters measure 1228 or more, the first 59 become
                // a line. The full remainder is never measured, so it is added after the loop.
                while (i < len) {
                    if (paint.measureText(remaining.take(i)) >= maxLineWidth) {
                        list.add(remaining.take(--i))
                        remaining = remaining.substring(i)
                        len = remaining.length
                        i = 0
                    }
                    i++
                }

                if (remaining.isNotEmpty()) {
                    list.add(remaining)
                }

                // ascent is negative above the baseline, hence abs; adding the height before
                // drawing puts the first baseline one line below the top.
                val textHeight = abs(textMetrics.ascent) + abs(textMetrics.descent)

                startingPoint += textHeight

                val newList = mutableListOf<String>()
                list.forEach {
                    newList.addAll(it.split("\n"))
                }

                newList.forEachIndexed { index, s ->
                    val saveTo = page.canvas?.save() ?: 0
                    page.canvas?.translate(
                        (HORIZONTAL_PADDING / 2).toFloat(),
                        VERTICAL_PADDING / 2.toFloat()
                    )

                    page.canvas?.drawText(s, 0f, startingPoint, paint)

                    // The overflow check comes after drawing, so the line that crosses the limit
                    // is still drawn on the current page; no new page is opened after the last
                    // line of the last element.
                    if (startingPoint + textHeight > PDF_PAGE_HEIGHT - VERTICAL_PADDING) {
                        // With a limit of 1752 and textHeight 40, a line drawn at baseline 1720
                        // forces a new page, except after the very last line, where no trailing
                        // empty page is started.
                        if (index != newList.size - 1 || element !== textList.last()) {
                            pdfDocument.finishPage(page)
                            page = pdfDocument.startPage(
                                PdfDocument.PageInfo.Builder(
                                    PDF_PAGE_WIDTH.toInt(),
                                    PDF_PAGE_HEIGHT.toInt(),
                                    ++pageNumber
                                ).create()
                            )
                            // Reset to 0 because the addition just below then places the next
                            // baseline one line down the new page.
                            startingPoint = 0f
                        }
                    }
                    page.canvas?.restoreToCount(saveTo)
                    startingPoint += textHeight
                }
            }

            log("doc finished", GeneratePDFAsync::class.java.name)

            pdfDocument.finishPage(page)

            return savePDFDocumentToStorage(pdfDocument)
        }

        @Throws(IOException::class)
        private fun savePDFDocumentToStorage(pdfDocument: PdfDocument): Uri {
            var out: OutputStream? = null
            try {
                out = contentResolver.openOutputStream(mFilePath)
                pdfDocument.writeTo(out)
                out?.close()
                pdfDocument.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
                out?.close()
                throw exception
            }
            return mFilePath
        }
    }

    /**
     * Returns at once; the outcome arrives only through the listener.
     */
    fun generatePDF(
        contentResolver: ContentResolver,
        textList: List<PdfText>,
        filePath: Uri,
        listener: PDFUtilListener
    ) {
        GeneratePDFAsync(
            contentResolver,
            textList,
            filePath,
            listener
        ).execute()
    }
}
