package com.welvora.fileconverterpro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The app's start under Robolectric: opens MainActivity, prints what it shows, saves a screenshot. */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val decor = activity.window.decorView
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
        println("Title: ${activity.supportActionBar?.title}")
        texts(decor).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
