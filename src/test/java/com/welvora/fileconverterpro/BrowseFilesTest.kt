package com.welvora.fileconverterpro

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ConvertedItemBinding
import androidx.recyclerview.widget.RecyclerView
import app.convert.ConvertProgressViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Home, folders, the image view, the PDF viewer and favourites, over files the app converted. */
@RunWith(RobolectricTestRunner::class)
class BrowseFilesTest : AppTest() {

    private fun convert(convertInto: String, vararg names: String) {
        val infos = names.map { ConvertInfo(image(it, 30, 20, Color.RED), it, "", "", "PNG", null, false, convertInto) }
        runBlocking { ConvertProgressViewModel(app, infos, 100, 0, 0, 0, convertInto, null).convertFiles(infos) }
    }

    private fun threePagePdf() {
        val infos = listOf("p1.png", "p2.png", "p3.png").map {
            ConvertInfo(image(it, 300, 400, Color.RED), it, "", "", "PNG", null, false, ".pdf")
        }
        runBlocking { ConvertProgressViewModel(app, infos, 100, 0, 0, 0, ".pdf", null).convertFiles(infos, File(storage, "three.pdf").path) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun homeRows(count: Int): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.filesRecyclerView)
        waitUntil { list.adapter?.itemCount == count && list.childCount == count }
        return list
    }

    private fun open(name: String) {
        val list = homeRows(rows().count { !it.inDirectory })
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { it.startsWith(name.take(6)) } }
            .performClick()
        settle()
    }

    @Test
    fun homeListsFilesAndFoldersAsAListOrAGridAndClearsThem() {
        convert(".png", "a_very_long_picture_name_for_the_list.png")
        val pdf = File(app.cacheDir, "scan.pdf")
        pdf(pdf.name, 100f, 100f)
        val info = ConvertInfo(android.net.Uri.fromFile(pdf), "scan.pdf", "", "", "PDF", null, true, ".png")
        runBlocking { ConvertProgressViewModel(app, listOf(info), 100, 0, 0, 0, ".png", null).convertPdfIntoImages(listOf(info), 100) }
        val list = homeRows(2)
        val shown = (0 until 2).flatMap { texts(list.getChildAt(it)) }
        val name = rows().single { it.fileType == "png" && !it.inDirectory }.fileName
        assertTrue(name.length > 30 && shown.contains(name.take(13) + "..." + name.takeLast(13)))
        assertTrue(shown.contains("2 items"))

        shadowOf(activity).clickMenuItem(HomeFragment.GRID)
        waitUntil { list.layoutManager is GridLayoutManager && list.childCount == 2 }
        val grid = (0 until 2).flatMap { texts(list.getChildAt(it)) }
        assertTrue(grid.contains(name.take(6) + "..." + name.takeLast(6)))
        assertTrue(grid.contains("scan"))

        // A row bound before its file is set shows no file rather than failing.
        listOf(R.layout.file_list_item, R.layout.file_grid_item, R.layout.queue_item).forEach {
            DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(activity.layoutInflater, it, null, false).executePendingBindings()
        }

        shadowOf(activity).clickMenuItem(HomeFragment.CLEAR)
        waitUntil { rows().isEmpty() && list.childCount == 0 }
        assertEquals(0, storage.list()!!.size)
    }

    @Test
    fun anImageIsMarkedFavouriteAndOpensFromFavourites() {
        convert(".png", "photo.png")
        open("photo")
        assertTrue(current is ImageViewFragment)
        val favourite = DataBindingUtil.getBinding<ConvertedItemBinding>(current.requireView())!!.progressIcon
        settle()
        assertEquals(R.drawable.ic_not_favorite, shadowOf(favourite.drawable).createdFromResId)
        favourite.performClick()
        waitUntil { rows().single().isFavorite }
        assertEquals(R.drawable.ic_favorite, shadowOf(favourite.drawable).createdFromResId)

        click(R.id.favorite)
        val favourites = activity.findViewById<RecyclerView>(R.id.favoriteRecyclerView)
        waitUntil { favourites.childCount == 1 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noFavoriteFilesTextView).visibility)
        favourites.getChildAt(0).performClick()
        settle()
        assertTrue(current is ImageViewFragment)
    }

    @Test
    fun aPdfPagesForwardAndBackAndOpensSharesAndDeletes() {
        threePagePdf()
        open("three")
        assertTrue(current is PdfViewerFragment)
        val next = activity.findViewById<Button>(R.id.nextButton)
        val previous = activity.findViewById<Button>(R.id.previousButton)
        assertFalse(previous.isEnabled)
        val banner = IntArray(2).also { activity.findViewById<View>(R.id.adView).getLocationInWindow(it) }[1]
        for (button in listOf(previous, next)) {
            val at = IntArray(2).also { button.getLocationInWindow(it) }
            assertTrue(button.isShown && button.height > 0 && at[0] >= 0 && at[0] + button.width <= activity.window.decorView.width && at[1] + button.height <= banner)
        }
        click(R.id.nextButton)
        assertEquals("three.pdf (2/3)", activity.supportActionBar!!.title)
        click(R.id.editImageView)
        dialog("report")
        assertEquals("report.pdf (2/3)", activity.supportActionBar!!.title)
        click(R.id.nextButton)
        assertEquals(2, (current as PdfViewerFragment).pageIndex)
        assertFalse(next.isEnabled)
        click(R.id.previousButton)
        click(R.id.previousButton)
        assertEquals(0, (current as PdfViewerFragment).pageIndex)

        click(R.id.openInPdfAppImageView)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        click(R.id.shareImageView)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)

        click(R.id.deleteImageView)
        waitUntil { rows().isEmpty() && current is HomeFragment }
        assertFalse(File(storage, "report.pdf").exists())
    }
}
