/*
 * Keeps the activity's interstitialAd field in step with the latest load. A success stores the ad
 * and attaches the given full-screen content callback to it. A failure logs the error message
 * under the activity's TAG and clears the field, so no earlier ad is kept.
 */
package app.convert

import android.util.Log
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback as GmsInterstitialAdLoadCallback
import com.welvora.fileconverterpro.MainActivity

class InterstitialAdLoadCallback(
    private val activity: MainActivity,
    private val fullScreenContentCallback: FullScreenContentCallback
) :
    GmsInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(activity.TAG, adError.message)
        activity.interstitialAd = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        activity.interstitialAd = interstitialAd
        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback)
    }
}
