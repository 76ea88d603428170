/*
 * Observes an Int value and, each time it changes to zero, requests a new interstitial ad for the
 * activity's ad unit, handing the result to InterstitialAdLoadCallback with an AdCallbackAdapter;
 * any other value does nothing.
 */
package app.convert

import androidx.lifecycle.Observer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.welvora.fileconverterpro.MainActivity

class AdLoader<T>(private val activity:MainActivity ):Observer<Int>{
    override fun onChanged(it: Int) {
        if(it==0){
            var adRequest= AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
            InterstitialAd.load(activity,activity.adUnitId, adRequest,
                InterstitialAdLoadCallback(activity, AdCallbackAdapter(activity)))

        }
    }


}
