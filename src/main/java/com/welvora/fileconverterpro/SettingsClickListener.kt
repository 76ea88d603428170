/*
 * Handles clicks on the settings screen, with the behaviour chosen by a type code. One branch
 * opens the app's store page, with a web fallback. Another starts a premium purchase query through
 * the host MainActivity's billing client, building and connecting a new client when none is ready.
 * The last sends a bug report, but only when the active network has a Wi-Fi, cellular or Ethernet
 * transport. Otherwise it shows a short toast.
 */
package com.welvora.fileconverterpro

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.convert.BillingListener
import app.convert.sendBugReportContinuation
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.launch

/**
 * type should be one of the companion constants, and any other value makes a click do nothing.
 * parent must be a SettingsFragment because every branch casts it to one.
 */
class SettingsClickListener(private val type: Int, private val parent: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            RATE_US -> {
                val settingsFragment = parent as SettingsFragment
                val context = settingsFragment.requireContext().applicationContext
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    settingsFragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // When no installed app handles the market scheme, the same details page is
                    // opened by a web URL instead.
                    settingsFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")))
                }
            }
            GO_PREMIUM -> {
                // The cast throws unless the fragment's host activity is a MainActivity.
                val mainActivity = (parent as SettingsFragment).activity as MainActivity
                // A ready existing client is reused. Otherwise a new client replaces it and
                // gets a BillingListener through startConnection.
                if (mainActivity.billingClient != null && mainActivity.billingClient!!.isReady) {
                    mainActivity.queryPremiumPurchases()
                } else {
                    val activity = mainActivity
                    // The activity is also passed to setListener, so purchase updates from the new
                    // client are delivered to MainActivity.
                    mainActivity.billingClient = BillingClient.newBuilder(activity).setListener(activity).enablePendingPurchases().build()
                    mainActivity.billingClient!!.startConnection(
                        BillingListener(
                            mainActivity
                        )
                    )
                }
            }
            SEND_BUG_REPORT -> {
                val settingsFragment = parent as SettingsFragment
                val connectivityManager = settingsFragment.requireActivity().application
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Connected only if the active network runs over Wi-Fi, cellular or Ethernet
                val isConnected = run {
                    val activeNetwork = connectivityManager.activeNetwork ?: return@run false
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return@run false
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
                if (isConnected) {
                    // The report is sent in the fragment's lifecycleScope, so the coroutine is
                    // cancelled if the fragment is destroyed first.
                    settingsFragment.lifecycleScope.launch {
                        sendBugReportContinuation(settingsFragment)
                    }
                } else {
                    Toast.makeText(
                        settingsFragment.requireContext(),
                        "Not connected to the internet",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Type codes passed to the constructor to pick the click behaviour.
     */
    companion object {
        const val RATE_US = 0
        const val GO_PREMIUM = 1
        const val SEND_BUG_REPORT = 2
    }
}
