package com.welvora.fileconverterpro

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import org.robolectric.RuntimeEnvironment
import app.convert.ConvertProgressViewModel
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The host's PDF replacement, reached through the app's own PDF code. */
@RunWith(RobolectricTestRunner::class)
class PdfHostTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun image(name: String, width: Int, height: Int, color: Int): ConvertInfo {
        val file = File(app.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return ConvertInfo(Uri.fromFile(file), name, "", file.path, "PNG", null, false, ".pdf")
    }

    private fun viewModel(files: List<ConvertInfo>, convertInto: String = ".pdf") =
        ConvertProgressViewModel(app, files, 100, 0, 0, 0, convertInto, null)

    @Test
    fun imagesBecomePdfPagesAndPagesRenderBackIntoImages() {
        val images = listOf(image("red.png", 40, 30, Color.RED), image("green.png", 20, 50, Color.GREEN),
            image("blue.png", 30, 30, Color.BLUE))
        val pdf = File(app.cacheDir, "merged.pdf")
        val writer = viewModel(images)
        runBlocking { writer.convertFiles(images, pdf.path) }
        Loader.loadPDF(pdf).use { document ->
            assertEquals(3, document.numberOfPages)
            assertEquals(listOf(40f to 30f, 20f to 50f, 30f to 30f),
                document.pages.map { it.mediaBox.width to it.mediaBox.height })
        }

        val info = ConvertInfo(Uri.fromFile(pdf), "merged.pdf", "", pdf.path, "PDF", null, true, ".png")
        val reader = viewModel(listOf(info), ".png")
        runBlocking { reader.convertPdfIntoImages(listOf(info), 100) }
        ShadowLooper.idleMainLooper()
        val folder = File(reader.outputDirectory, "merged")
        val pages = folder.listFiles()!!.sortedBy { it.name }
        assertEquals(listOf("merged-img-1.png", "merged-img-2.png", "merged-img-3.png"), pages.map { it.name })
        val colors = pages.map { BitmapFactory.decodeFile(it.path).let { b -> b.getPixel(b.width / 2, b.height / 2) } }
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), colors)
    }

    @Test
    fun aPdfMadeElsewhereOpensWithItsPageCount() {
        val file = File(app.cacheDir, "text.pdf")
        PDDocument().use { document ->
            repeat(2) {
                val page = PDPage(PDRectangle.A4)
                document.addPage(page)
                PDPageContentStream(document, page).use { content ->
                    content.beginText()
                    content.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 24f)
                    content.newLineAtOffset(72f, 700f)
                    content.showText("Page ${it + 1}")
                    content.endText()
                    content.addRect(72f, 72f, 200f, 100f)
                    content.fill()
                }
            }
            document.save(file)
        }
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val renderer = PdfRenderer(descriptor)
        assertEquals(2, renderer.pageCount)
        val page = renderer.openPage(1)
        assertEquals(595 to 842, page.width to page.height)
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        assertEquals(Color.BLACK, bitmap.getPixel(100, 842 - 100))
        assertEquals(Integer.toHexString(Color.WHITE), Integer.toHexString(bitmap.getPixel(500, 100)))
        page.close()
        renderer.close()
        descriptor.close()
    }
}
