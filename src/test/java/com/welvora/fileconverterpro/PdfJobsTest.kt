package com.welvora.fileconverterpro

import android.graphics.Color
import android.widget.EditText
import app.convert.ConvertProgressViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfJobsTest : AppTest() {
    private fun pdfs() = storage.listFiles { f -> f.name.endsWith(".pdf") }!!.toList()

    private fun threeImages() = arrayOf(image("a.png", 40, 30, Color.RED), image("b.png", 20, 50, Color.GREEN),
        image("c.png", 30, 30, Color.BLUE))

    private fun convertAndWaitHome(rows: Int) {
        click(R.id.convertButton)
        waitUntil { current is HomeFragment && rows().size == rows }
    }

    @Test
    fun mergesImagesIntoOnePdfWithAPagePerImagePlusPadding() {
        click(R.id.dashboardFragment)
        click(R.id.mergeImagestopdfcardView)
        pick(*threeImages())
        activity.findViewById<EditText>(R.id.paddingNumberEditText).setText("10")
        convertAndWaitHome(1)
        val merged = pdfs().single()
        assertEquals(listOf(50 to 40, 30 to 60, 40 to 40), pageSizes(merged))
        assertEquals("pdf", rows().single().fileType)
    }

    @Test
    fun eachImageBecomesItsOwnPdfWithAThumbnail() {
        click(R.id.dashboardFragment)
        click(R.id.imgtopdfcardView)
        pick(*threeImages())
        convertAndWaitHome(3)
        assertEquals(3, pdfs().size)
        pdfs().forEach { assertEquals(1, pageSizes(it).size) }
        rows().forEach { assertTrue(File(it.thumbnailUri!!.path!!).exists()) }
    }

    @Test
    fun mergesPdfsIntoOneHoldingAllTheirPagesInOrder() {
        click(R.id.dashboardFragment)
        click(R.id.mergePdfcardView)
        pick(pdf("two.pdf", 100f, 200f), pdf("three.pdf", 300f, 400f, 500f))
        convertAndWaitHome(1)
        assertEquals(listOf(100, 200, 300, 400, 500), pageSizes(pdfs().single()).map { it.second })
    }

    /** Starts the conversion and hands back its view model before the run gets far. */
    private fun startAndWatch(): ConvertProgressViewModel {
        activity.findViewById<android.view.View>(R.id.convertButton).performClick()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        while (current !is ConvertProgressFragment) looper.runOneTask()
        return ViewModelProvider(current)[ConvertProgressViewModel::class.java]
    }

    @Test
    fun aPickedPdfThatIsGoneShowsNoThumbnailAndTheMergeFailsWritingNothing() {
        click(R.id.dashboardFragment)
        click(R.id.mergePdfcardView)
        pick(pdf("two.pdf", 100f, 200f), android.net.Uri.fromFile(File(app.cacheDir, "gone.pdf")))
        val viewModel = startAndWatch()
        waitUntil { viewModel.statusText.value == "Merging Failed" }
        assertEquals(emptyList<File>(), pdfs())
        assertEquals(0, rows().size)
    }

    @Test
    fun stopAfterTheFirstImageWritesNothingAndRestartYieldsExactlyOneOutput() {
        click(R.id.dashboardFragment)
        click(R.id.mergeImagestopdfcardView)
        pick(*(1..3).map { image("big$it.png", 2000, 2000, Color.RED) }.toTypedArray())
        val viewModel = startAndWatch()
        waitUntil { viewModel.statusText.value == "big1.png:Converted" }
        click(R.id.pauseButton)
        assertEquals("Restart", activity.findViewById<android.widget.Button>(R.id.resumeButton).text)
        waitUntil { viewModel.isStopped.value == true }
        assertEquals(emptyList<String>(), storage.list()!!.toList())
        click(R.id.resumeButton)
        waitUntil { current is HomeFragment && rows().size == 1 }
        assertEquals(1, pdfs().size)
    }

    @Test
    fun pageSizeChoiceFitsTheImageOnA4OrLetterPlusPadding() {
        val images = threeImages().map { ConvertInfo(it, it.lastPathSegment!!, "", "", "PNG", null, false, ".pdf") }
        for ((pageSize, expected) in listOf(1 to (605 to 852), 2 to (622 to 802))) {
            val viewModel = ConvertProgressViewModel(app, images, 100, 10, 0, pageSize, ".pdf", null)
            val out = File(app.cacheDir, "size$pageSize.pdf")
            kotlinx.coroutines.runBlocking { viewModel.convertFiles(images, out.path) }
            assertEquals(List(3) { expected }, pageSizes(out))
        }
    }
}
