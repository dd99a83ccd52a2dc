package app.main.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A plain stand-in for the host's PDF renderer, which Robolectric lacks (PdfDocument's native
 * document is never made there). Each page draws on a bitmap of its size; writeTo writes a
 * minimal valid PDF with one empty page of that size per finished page, without the drawing.
 */
@Implements(PdfDocument::class)
class PdfDocumentOnHost {
    /**
     * Infos of finished pages, in finishing order; a page started but not finished is never
     * written.
     */
    private val pages = mutableListOf<PdfDocument.PageInfo>()
    private var closed = false

    @Implementation
    fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        check(!closed) { "document is closed!" }
        // Each page draws on its own bitmap; the drawing is dropped on write.
        val canvas = Canvas(Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888))
        // Page's constructor is not public, so it is reached by reflection.
        val page = PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
        page.isAccessible = true
        return page.newInstance(canvas, pageInfo)
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {
        check(!closed) { "document is closed!" }
        pages += page.info
    }

    @Implementation
    fun writeTo(out: OutputStream) {
        check(!closed) { "document is closed!" }
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = mutableListOf<Int>()
        fun add(body: String) {
            // Offsets count chars. The output is US-ASCII, so they equal byte offsets. Objects are
            // numbered in order: catalog 1, pages 2, first page 3.
            offsets += pdf.length
            pdf.append("${offsets.size} 0 obj\n$body\nendobj\n")
        }
        add("<< /Type /Catalog /Pages 2 0 R >>")
        // With two pages: Kids [3 0 R 4 0 R] /Count 2.
        add("<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${it + 3} 0 R" }}] /Count ${pages.size} >>")
        for (info in pages) add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${info.pageWidth} ${info.pageHeight}] >>")
        val xref = pdf.length
        // Entry 0 is the free-list head, so the size is objects + 1. Two pages make 4 objects and
        // give "0 5".
        pdf.append("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
        // Each entry is exactly 20 bytes, the trailing space included, as xref requires.
        for (offset in offsets) pdf.append(String.format("%010d 00000 n \n", offset))
        pdf.append("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(pdf.toString().toByteArray(Charsets.US_ASCII))
    }

    @Implementation
    fun close() {
        closed = true
    }
}
