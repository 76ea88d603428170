/*
 * Each test first builds four home rows in makeFiles: two small PNG images, and the PDFs scan and
 * scans, whose pages become images and which the tests then handle as folders. row finds a file in
 * the current fragment's list, scrolls to it and returns its view, so select can long-press the
 * first name and click the rest. action fires an item of the open action mode. Each test then
 * answers the dialog and checks the toast, the rows table, the list and the files on disk.
 */
package com.welvora.fileconverterpro

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.convert.ActionModeBaseFragment
import app.convert.ConvertProgressViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Long press selects files on home; the action mode deletes, renames, moves or copies them. */
@RunWith(RobolectricTestRunner::class)
class SelectionTest : AppTest() {

    private fun makeFiles() {
        val infos = listOf("one.png", "two.png").map { ConvertInfo(image(it, 30, 20, Color.RED), it, "", "", "PNG", null, false, ".png") }
        runBlocking { ConvertProgressViewModel(app, infos, 100, 0, 0, 0, ".png", null).convertFiles(infos) }
        // Folder "scans" begins like "scan" and must be left alone by what is done to "scan".
        for (name in listOf("scan.pdf", "scans.pdf")) {
            val info = ConvertInfo(pdf(name, 100f, 100f), name, "", "", "PDF", null, true, ".png")
            runBlocking { ConvertProgressViewModel(app, listOf(info), 100, 0, 0, 0, ".png", null).convertPdfIntoImages(listOf(info), 100) }
        }
        // Waiting for all four rows keeps the row lookups from running against a list that is
        // still loading.
        waitUntil { list().adapter?.itemCount == 4 }
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.filesRecyclerView)

    private fun row(name: String): View {
        // Matching "scan-" rather than a bare prefix keeps "scan" from picking the row "scans",
        // which does not start with "scan-".
        val position = (current as ActionModeBaseFragment).files.indexOfFirst { it.fileName == name || it.fileName.startsWith("$name-") }
        list().scrollToPosition(position)
        settle()
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun select(vararg names: String) {
        // Only the first name gets a long click, which starts the selection and its action mode;
        // the rest are plain clicks, each settled before the next.
        row(names[0]).performLongClick()
        settle()
        names.drop(1).forEach { row(it).performClick(); settle() }
    }

    private fun action(id: Int) {
        (current as ActionModeBaseFragment).actionMode!!.menu.performIdentifierAction(id, 0)
        settle()
    }

    /**
     * These are all rows under the scans path, which the tests compare with what is left after
     * acting on "scan".
     */
    private fun scans() = rows().map { it.filePath }.filter { it.startsWith(File(storage, "scans").path) }

    @Test
    fun deletesTwoFilesAndAFolderFromDiskTableAndList() {
        makeFiles()
        val scans = scans()
        val paths = rows().filter { !it.inDirectory && it.filePath !in scans }.map { it.filePath }
        select("one", "two", "scan")
        action(R.id.deleteSelected)
        dialog()
        // Three is the two images plus the scan folder, which counts as one entry.
        assertEquals("3 file(s) deleted", ShadowToast.getTextOfLatestToast())
        // Only the scans rows may remain in the table, and the list then shows a single row.
        waitUntil { rows().map { it.filePath }.toSet() == scans.toSet() && list().childCount == 1 }
        paths.forEach { assertFalse(File(it).exists()) }
    }

    @Test
    fun renameChecksEachRuleAndRenamesFileFolderAndChildren() {
        makeFiles()
        // Each pair is a rejected new name for "one" and the toast it must raise: empty, 31
        // characters against a limit of 30, 1 against a minimum of 2, the base name of "two", a
        // space and "!", and the folder name "scan".
        val rules = listOf(
            "" to "Name cannot be empty",
            "a".repeat(31) to "Maximum filename length is 30",
            "a" to "Minimum filename length is 2",
            rows().first { it.fileName.startsWith("two") }.fileName.substringBeforeLast('.') to "Filename already exists",
            "bad name!" to "Filename can only consist of (a-zA-z0-9_-)",
            "scan" to "Folder already exists"
        )
        for ((name, message) in rules) {
            select("one")
            action(R.id.renameSelected)
            dialog(name)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        select("one")
        action(R.id.renameSelected)
        dialog("first")
        waitUntil { rows().any { it.fileName == "first.png" } }
        assertTrue(File(storage, "first.png").exists())

        select("scan")
        action(R.id.renameSelected)
        dialog("pages")
        // Three rows start with the pages path: the folder's own row and its two files, while the
        // folder on disk holds just those two.
        waitUntil { rows().count { it.filePath.startsWith(File(storage, "pages").path) } == 3 }
        assertEquals(2, File(storage, "pages").list()!!.size)
        // The scans rows, read again here, all still exist, so the rename did not reach the folder
        // whose name begins the same way.
        assertEquals(3, scans().count { File(it).exists() })
    }

    private fun moveOrCopy(action: Int) {
        makeFiles()
        select("one")
        action(action)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.moveCopyLayout).visibility)
        // A plain click here opens the folder instead of selecting it, as the next check shows.
        row("scan").performClick()
        settle()
        assertTrue(current is DirectoryViewFragment)
        click(R.id.moveCopyHereButton)
        waitUntil { rows().count { it.inDirectory && it.fileName.startsWith("one") } == 1 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.operationProgressBar).visibility)
    }

    @Test
    fun movingAFileIntoAFolderMovesItOnDiskAndInTheTable() {
        moveOrCopy(R.id.moveSelected)
        val moved = rows().single { it.fileName.startsWith("one") }
        assertTrue(File(moved.filePath).exists() && moved.filePath.startsWith(File(storage, "scan").path))
        assertFalse(File(storage, moved.fileName).exists())
    }

    @Test
    fun copyingAFileIntoAFolderLeavesBoth() {
        moveOrCopy(R.id.copySelected)
        val copies = rows().filter { it.fileName.startsWith("one") }
        // The two rows are the original at the top level and the copy inside scan.
        assertEquals(2, copies.size)
        copies.forEach { assertTrue(File(it.filePath).exists()) }
    }
}
