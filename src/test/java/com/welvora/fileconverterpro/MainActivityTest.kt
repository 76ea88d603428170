package com.welvora.fileconverterpro

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun MainActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun startsOnHomeAndEachTabOpensItsScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.current() is HomeFragment)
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
            ShadowLooper.idleMainLooper()
            assertEquals(screen, activity.current().javaClass)
        }
    }
}
