/*
 * Each test opens the settings screen and waits for its quality label to fill, then changes a
 * setting and checks the result through toasts, the views or Robolectric's record of started
 * activities. Saved values must survive both leaving the screen and a new MainActivity. The
 * package manager and connectivity shadows decide which branch the rate-us and bug-report links
 * take.
 */
package com.welvora.fileconverterpro

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    private fun openSettings() {
        click(R.id.settings)
        // The label stays empty until the screen has loaded its values, so waiting on it keeps the
        // test's reads from racing that load.
        waitUntil { activity.findViewById<TextView>(R.id.qualityProgressTextView).text.isNotEmpty() }
    }

    @Test
    fun qualityAndFormatAreSavedAndShownAgain() {
        openSettings()
        assertEquals("100", activity.findViewById<TextView>(R.id.qualityProgressTextView).text)
        assertTrue(activity.findViewById<TextView>(R.id.currentStoragePath).text.endsWith("/"))
        activity.findViewById<SeekBar>(R.id.qualitySeekBar).progress = 40
        activity.findViewById<Spinner>(R.id.defaultFormatSpinner).setSelection(2)
        settle()
        // Leaving for home and opening settings again shows that the values came back from
        // storage, not from the old views.
        click(R.id.home)
        openSettings()
        waitUntil { activity.findViewById<Spinner>(R.id.defaultFormatSpinner).selectedItemPosition == 2 }
        assertEquals(40, activity.findViewById<SeekBar>(R.id.qualitySeekBar).progress)

        // A new MainActivity checks that the values outlive the activity as well.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openSettings()
        assertEquals("40", activity.findViewById<TextView>(R.id.qualityProgressTextView).text)
        waitUntil { activity.findViewById<Spinner>(R.id.defaultFormatSpinner).selectedItemPosition == 2 }
    }

    @Test
    fun rateUsOpensTheStoreOrElseTheWebPage() {
        openSettings()
        // With this set, starting an intent that no activity resolves throws, so only the viewers
        // registered below can take the links.
        shadowOf(app).checkActivities(true)
        fun taker(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
            shadowOf(app.packageManager).addResolveInfoForIntent(it, ResolveInfo().apply {
                // The package name is the URL's scheme, "market" or "http", which lets
                // removeResolveInfosForIntent drop the market viewer by that name below.
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = url.substringBefore(':'); name = "Viewer" }
            })
        }
        val market = taker("market://details?id=${app.packageName}")
        taker("http://play.google.com/store/apps/details?id=${app.packageName}")
        click(R.id.rateUsTextView)
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
        // With the market viewer gone, the next click must fall back to the http page.
        shadowOf(app.packageManager).removeResolveInfosForIntent(market, "market")
        click(R.id.rateUsTextView)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals("http", web.data!!.scheme)
    }

    @Test
    fun bugReportNeedsAConnection() {
        openSettings()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Having no active network counts as not connected.
        shadowOf(manager).setActiveNetworkInfo(null)
        click(R.id.sendBugReportTextView)
        assertEquals("Not connected to the internet", ShadowToast.getTextOfLatestToast())

        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        // Both the network info and the Wi-Fi capability are set, so a connection check sees Wi-Fi
        // whichever of the two it reads.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        click(R.id.sendBugReportTextView)
        assertEquals("Sending bug report", ShadowToast.getTextOfLatestToast())
        // The sent toast comes only after the main looper is run three seconds ahead.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals("Bug report sent", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun goPremiumFindsNoBillingServiceAndStaysUnpaid() {
        openSettings()
        click(R.id.goPremiumTextView)
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Error") == true }
        // The premium card stays visible, so the failed purchase left the app unpaid.
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.goPremiumCardView).visibility)
    }
}
