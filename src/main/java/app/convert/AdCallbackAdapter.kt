package app.convert

import com.welvora.fileconverterpro.MainActivity
import g.d.b.a.a.l

class AdCallbackAdapter(
    val activity: MainActivity
) : l() {

    override fun a() {
        // do nothing
    }

    override fun b(error: g.d.b.a.a.a) {
        // do nothing
    }

    /**
     * Only c() has an effect: it clears activity.interstitialAd.
     */
    override fun c() {
        activity.interstitialAd = null
    }
}
