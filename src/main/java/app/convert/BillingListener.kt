/*
 * Reacts to the billing client's connection lifecycle: a successful setup hands control back to
 * the activity through onBillingConnected, while a failed setup or a later disconnect only shows a
 * short toast.
 */
package app.convert

import android.widget.Toast
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.welvora.fileconverterpro.MainActivity

class BillingListener(val activity:MainActivity):BillingClientStateListener{
    override fun onBillingSetupFinished(billingResult:BillingResult){
        // Any response code other than OK counts as a failure, and the toast shows the client's
        // debug message.
        if(billingResult.responseCode==BillingResponseCode.OK) {
            activity.onBillingConnected()
        }
        else Toast.makeText(activity.applicationContext,"Error ${billingResult.debugMessage}",Toast.LENGTH_SHORT).show()

    }
    override fun onBillingServiceDisconnected() {
        Toast.makeText(activity.applicationContext, "Disconnected from server", Toast.LENGTH_SHORT).show()

    }

}
