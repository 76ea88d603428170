package com.welvora.fileconverterpro

import android.graphics.BitmapFactory
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.convert.ConvertProgressViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PdfToImagesTest : AppTest() {

    private fun review(vararg more: android.net.Uri): RecyclerView {
        click(R.id.dashboardFragment)
        click(R.id.pdfToPngCardView)
        pick(pdf("report.pdf", 100f, 200f, 300f), *more)
        assertTrue(current is PdfPreviewFragment)
        val previews = activity.findViewById<RecyclerView>(R.id.pdfPreviewRecyclerView)
        waitUntil { previews.adapter?.itemCount == 3 }
        assertEquals("Preview (3)", activity.supportActionBar!!.title)
        return previews
    }

    private fun RecyclerView.tap(position: Int) {
        scrollToPosition(position)
        settle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    private fun next() {
        shadowOf(activity).clickMenuItem(PdfPreviewFragment.NEXT)
        settle()
    }

    @Test
    fun selectedPagesBecomeImagesInAFolderListedOnHome() {
        val previews = review()
        previews.tap(0)
        previews.tap(2)
        assertEquals("Preview (2/3)", activity.supportActionBar!!.title)
        next()
        assertTrue(current is ConvertFragment)
        val queue = activity.findViewById<RecyclerView>(R.id.imageQueue)
        assertEquals("Pages: 1, 3", detailsText(queue))
        click(R.id.convertButton)
        waitUntil { current is HomeFragment && rows().size == 3 }
        val folder = rows().single { it.isDirectory }
        assertEquals("report", folder.fileName)
        val images = rows().filter { it.inDirectory }.sortedBy { it.fileName }
        assertEquals(listOf("report-img-1.png", "report-img-2.png"), images.map { it.fileName })
        val heights = images.map { BitmapFactory.decodeFile(it.filePath).height }
        assertEquals(listOf(100, 300), heights)

        val home = activity.findViewById<RecyclerView>(R.id.filesRecyclerView)
        waitUntil { home.childCount == 1 }
        home.getChildAt(0).performClick()
        settle()
        assertTrue(current is DirectoryViewFragment)
        waitUntil { activity.findViewById<RecyclerView>(R.id.directoryRecyclerView).adapter?.itemCount == 2 }
    }

    @Test
    fun eachPdfIsReviewedInTurnAndNoSelectionConvertsEveryPage() {
        val previews = review(pdf("memo.pdf", 150f))
        previews.tap(1)
        previews.tap(1)
        next()
        assertTrue(current is PdfPreviewFragment)
        waitUntil { activity.findViewById<RecyclerView>(R.id.pdfPreviewRecyclerView).adapter?.itemCount == 1 }
        next()
        click(R.id.convertButton)
        val progress = ViewModelProvider(current)[ConvertProgressViewModel::class.java]
        waitUntil { current is HomeFragment && rows().size == 6 }
        assertEquals(4, rows().count { it.inDirectory })
        assertEquals("3 of 4 files converted", progress.progressText.value)
    }

    @Test
    fun theSamePdfConvertedAgainGoesIntoANewFolder() {
        for (run in 1..2) {
            review()
            next()
            click(R.id.convertButton)
            waitUntil { current is HomeFragment && rows().size == 4 * run }
        }
        assertEquals(listOf("report", "report-1"), rows().filter { it.isDirectory }.map { it.fileName }.sorted())
        assertEquals(3, java.io.File(storage, "report-1").list()!!.size)
    }

    private fun detailsText(queue: RecyclerView): String {
        fun texts(view: android.view.View): List<String> = when (view) {
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }
        return texts(queue.getChildAt(0)).first { it.startsWith("Pages") }
    }
}
