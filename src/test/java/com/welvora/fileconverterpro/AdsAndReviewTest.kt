/*
 * Robolectric tests of MainActivity's ads and review prompt, using the AppTest helpers and reading
 * the preferences DataStore directly. They check three things: the banner requests an ad once
 * after layout, an interstitial is used up by a conversion and never loaded for premium, and the
 * review flow is requested once when the fourth opening is counted.
 */
package com.welvora.fileconverterpro

import android.graphics.Color
import android.view.View
import androidx.datastore.preferences.core.edit
import app.prefs.PrefKeys
import app.prefs.appDataStore
import app.prefs.setPremium
import com.google.android.gms.ads.AdView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.android.play.core.tasks.Task
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsAndReviewTest : AppTest() {
    /**
     * Blocks for the current preferences snapshot.
     */
    private fun stored() = runBlocking { app.appDataStore.data.first() }

    @Test
    fun theBannerIsSetUpOnceAfterTheFirstLayout() {
        val banner = activity.findViewById<AdView>(R.id.adView)
        waitUntil { activity.isAdLoaded }
        // The same request object after a second layout shows the banner was not loaded again.
        assertEquals(activity.getString(R.string.appBannerAdId), banner.adUnitId)
        val request = banner.lastRequest
        assertNotNull(request)
        banner.requestLayout()
        settle()
        assertSame(request, banner.lastRequest)
    }

    @Test
    fun anInterstitialShowsAfterAConversionUnlessPremium() {
        waitUntil { activity.interstitialAd != null }
        click(R.id.dashboardFragment)
        click(R.id.imgtopngcardView)
        pick(image("photo.png", 20, 20, Color.RED))
        click(R.id.convertButton)
        // A null interstitial after the conversion shows the loaded one was used.
        waitUntil { current is HomeFragment && rows().size == 1 }
        assertNull(activity.interstitialAd)

        // Premium is stored before the new activity is built, so it starts as premium.
        runBlocking { app.appDataStore.edit { setPremium(it, 1) } }
        val premium = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { premium.findViewById<View>(R.id.adView).visibility == View.GONE }
        settle()
        assertNull(premium.interstitialAd)
        assertFalse(premium.isAdLoaded)
    }

    /**
     * Counts requestReviewFlow calls across all openAgain calls in a test.
     */
    private var requests = 0

    private fun openAgain() {
        val before = stored()[PrefKeys.OPENED_KEY] ?: 0
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // Swapped in after create(), which already made a manager; LiveData observers become
        // active only at start, so the review check uses the fake.
        controller.get().manager = object : FakeReviewManager(app) {
            override fun requestReviewFlow(): Task<ReviewInfo> = super.requestReviewFlow().also { requests++ }
        }
        controller.start().resume().visible()
        waitUntil { stored()[PrefKeys.OPENED_KEY] == before + 1 }
        settle()
    }

    @Test
    fun aReviewIsRequestedOnceMoreThanTwoOpeningsWereCounted() {
        // Counter values: launch gives 1, two openings give 3 with no request, the fourth gives
        // one request and sets REVIEW_KEY, and the fifth requests nothing more.
        waitUntil { stored()[PrefKeys.OPENED_KEY] == 1 }
        openAgain()
        openAgain()
        assertEquals(0, requests)
        openAgain()
        waitUntil { stored()[PrefKeys.REVIEW_KEY] == true }
        assertEquals(1, requests)
        openAgain()
        assertEquals(1, requests)
        assertTrue(stored()[PrefKeys.OPENED_KEY]!! == 5)
    }
}
