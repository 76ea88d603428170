package app.convert

import com.welvora.fileconverterpro.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdCallbackAdapter(
    val activity: MainActivity
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // do nothing
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // do nothing
    }

    /**
     * Only onAdShowedFullScreenContent() has an effect: it clears activity.interstitialAd.
     */
    override fun onAdShowedFullScreenContent() {
        activity.interstitialAd = null
    }
}
