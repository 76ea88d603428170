/*
 * Sets up and loads the activity's banner ad once the layout has been measured. The activity's
 * isAdLoaded flag makes later layout passes leave the banner alone.
 */
package app.convert

import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.welvora.fileconverterpro.MainActivity
import com.welvora.fileconverterpro.R

class AdBannerLayoutListener(private val activity: MainActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The banner is set up only on the first layout pass, sized to the screen width in dp
        if (!activity.isAdLoaded) {
            activity.isAdLoaded = true
            activity.adView.adUnitId = activity.getString(R.string.appBannerAdId)
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // Dividing pixels by density gives the width in dp, which the adaptive size expects;
            // for example, 1080 px at density 2.625 gives 411.4, truncated to 411.
            val adWidth = (outMetrics.widthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(activity, adWidth)
            activity.adView.adSize = adSize
            val adRequest = AdRequest.Builder().build()
            activity.adView.loadAd(adRequest)
        }
    }
}
