package com.welvora.fileconverterpro

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    @Test
    fun startsOnHomeAndEachTabOpensItsScreen() {
        assertTrue(current is HomeFragment)
        assertEquals(3, com.welvora.fileconverterpro.db.AppDatabase.getInstance(app).openHelper.readableDatabase.version)
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.noFilesTextView).visibility)

        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val expected = mapOf(
            R.id.dashboardFragment to DashboardFragment::class.java,
            R.id.favorite to FavoriteFragment::class.java,
            R.id.settings to SettingsFragment::class.java,
            R.id.home to HomeFragment::class.java
        )
        for ((tab, screen) in expected) {
            navigation.selectedItemId = tab
            settle()
            assertEquals(screen, current.javaClass)
        }
    }
}
