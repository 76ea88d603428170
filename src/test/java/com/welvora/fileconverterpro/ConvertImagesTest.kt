package com.welvora.fileconverterpro

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.convert.ConvertProgressViewModel
import app.convert.FileListViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConvertImagesTest : AppTest() {

    private fun openConvertOptions() {
        click(R.id.dashboardFragment)
        click(R.id.imgtowebpcardView)
        pick(image("red.png", 40, 30, Color.RED), image("blue.jpg", 20, 10, Color.BLUE, Bitmap.CompressFormat.JPEG))
        assertTrue(current is ConvertFragment)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.imageQueue).adapter!!.itemCount)
        waitUntil { activity.findViewById<SeekBar>(R.id.qualitySeekBar).progress == 100 }
        activity.findViewById<SeekBar>(R.id.qualitySeekBar).progress = 80
    }

    private fun webpFiles() = storage.listFiles { f -> f.name.endsWith(".webp") }!!.toList()

    @Test
    fun picksTwoImagesAndConvertsThemToWebpListedOnHome() {
        openConvertOptions()
        click(R.id.convertButton)
        waitUntil { current is HomeFragment && activity.findViewById<RecyclerView>(R.id.filesRecyclerView)?.adapter?.itemCount == 2 }
        val files = webpFiles()
        assertEquals(2, files.size)
        assertTrue(files.map { it.name }.all { it.matches(Regex("(red|blue)-\\d+\\.webp")) })
        files.forEach { assertNotNull(BitmapFactory.decodeFile(it.path)) }
        val home = ViewModelProvider(current)[FileListViewModel::class.java]
        assertEquals(files.map { it.path }.toSet(), home.fileList.value!!.map { it.filePath }.toSet())
        assertEquals("webp", home.fileList.value!![0].fileType)
    }

    @Test
    fun pauseWhileAFileIsRegisteredCountsItAndResumeConvertsTheRestOnce() {
        openConvertOptions()
        activity.findViewById<android.view.View>(R.id.convertButton).performClick()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        while (current !is ConvertProgressFragment) looper.runOneTask()
        val viewModel = ViewModelProvider(current)[ConvertProgressViewModel::class.java]
        // The first file is written and its insert is in flight when Pause is tapped.
        while (webpFiles().isEmpty()) looper.runOneTask()
        activity.findViewById<android.view.View>(R.id.pauseButton).performClick()
        waitUntil { viewModel.pauseMessage.value != null }
        assertEquals(1, webpFiles().size)
        assertEquals(1, viewModel.resumeIndex)
        click(R.id.resumeButton)
        waitUntil { current is HomeFragment && rows().size == 2 }
        assertEquals(2, webpFiles().size)
        assertEquals(2, viewModel.convertedCount)
    }

    @Test
    fun anUnreadableFileIsSkippedAndTheOthersAreScaledByTheFileQualityChoice() {
        val missing = ConvertInfo(android.net.Uri.fromFile(java.io.File(app.cacheDir, "gone.png")), "gone.png", "", "", "PNG", null, false, ".png")
        val good = ConvertInfo(image("big.png", 40, 20, Color.GREEN), "big.png", "", "", "PNG", null, false, ".png")
        val viewModel = ConvertProgressViewModel(app, listOf(missing, good), 100, 0, 2, 0, ".png", null)
        kotlinx.coroutines.runBlocking { viewModel.convertFiles(viewModel.files) }
        assertEquals("Unable to find file", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val saved = storage.listFiles { f -> f.name.endsWith(".png") }!!.single()
        assertTrue(saved.name.startsWith("big-"))
        val bitmap = BitmapFactory.decodeFile(saved.path)
        assertEquals(20 to 10, bitmap.width to bitmap.height)
        assertEquals(listOf(40 to 20, 30 to 15, 20 to 10, 10 to 5),
            (0..3).map { viewModel.scaleDimensions(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), it).toList().let { p -> p[0] to p[1] } })
    }
}
