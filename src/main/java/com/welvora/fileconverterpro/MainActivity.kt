/*
 * Hosts the navigation graph, links the bottom navigation and action bar to it, and records the
 * selected tab index in the activity-scoped MainViewModel. Premium status drives the ads: a value
 * of 1 hides the banner, anything else shows it and defers loading until the first global layout,
 * and AdLoader observes the same status. The count of openings goes to the review trigger through
 * ObserveOnceWrapper. Billing results only ever raise premium to 1. The move/copy-here button
 * passes the action to whichever list fragment is on screen.
 */
package com.welvora.fileconverterpro

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.convert.ActionModeBaseFragment
import app.convert.AdBannerLayoutListener
import app.convert.AdLoader
import app.convert.InAppReviewTrigger
import app.convert.MainViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The start: home inside the navigation graph with bottom navigation, the banner and the
 * interstitial unless premium, the opening count and the review prompt, and billing.
 */
class MainActivity : AppCompatActivity(), PurchasesUpdatedListener {
    val TAG = "MainActivity"
    var isAdLoaded = false
    lateinit var adView: AdView
    /**
     * A getter because getString needs the activity's resources, which a field initializer could
     * not use safely.
     */
    val adUnitId get() = getString(R.string.appInterstitialAdId)
    var interstitialAd: InterstitialAd? = null
    /**
     * Assigned in onCreate; billing callbacks that arrive while it is null change nothing.
     */
    var mainViewModel: MainViewModel? = null
    lateinit var manager: ReviewManager
    lateinit var reviewInfo: ReviewInfo
    var billingClient: BillingClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bottomNavigation.setupWithNavController(navController)
        // These four destinations are top level, so the action bar shows no up arrow on them.
        setupActionBarWithNavController(navController,
            AppBarConfiguration(setOf(R.id.home, R.id.dashboardFragment, R.id.favorite, R.id.settings)))
        val viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        mainViewModel = viewModel
        navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.selectedIndex.value = bottomNavigation.menu.children().indexOfFirst { it.itemId == destination.id }
        }
        findViewById<View>(R.id.moveCopyHereButton).setOnClickListener { moveCopyHere() }
        adView = findViewById(R.id.adView)
        // Creates a manager only if none has been assigned yet.
        if (!::manager.isInitialized) manager = ReviewManagerFactory.create(this)
        viewModel.premiumStatus.observe(this) { premium ->
            adView.visibility = if (premium == 1) View.GONE else View.VISIBLE
            // Any value other than 1, including the null before the status loads, shows the
            // banner; isAdLoaded stops each later emission from adding another layout listener.
            if (premium != 1 && !isAdLoaded) adView.viewTreeObserver.addOnGlobalLayoutListener(AdBannerLayoutListener(this))
        }
        viewModel.premiumStatus.observe(this, AdLoader<Int>(this))
        viewModel.openedTimes.observe(this, app.convert.ObserveOnceWrapper(viewModel.openedTimes, InAppReviewTrigger(this)))
    }

    /**
     * Lists the menu items in order, so a four-item menu gives indexes 0 to 3.
     */
    private fun android.view.Menu.children() = (0 until size()).map { getItem(it) }

    /** Moves or copies the selection into the folder shown in the current list. */
    private fun moveCopyHere() {
        // The NavHost's primary navigation fragment is the current destination; any screen that is
        // not an ActionModeBaseFragment ends the call here.
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as? ActionModeBaseFragment ?: return
        findViewById<View>(R.id.moveCopyLayout).visibility = View.GONE
        // The bar is hidden first; if the list has no current folder, nothing is moved or copied.
        host.currentFolder()?.let { host.copyMoveInto(it) }
    }

    fun queryPremiumPurchases() {
        // Does nothing until a billing client has been assigned; the result goes through the same
        // check as purchase updates.
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { result, purchases -> onPurchasesUpdated(result, purchases) }
    }

    fun onBillingConnected() = queryPremiumPurchases()

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Needs an OK result and at least one purchase in the PURCHASED state; pending purchases,
        // errors and a null list leave premium unchanged, and nothing here ever sets it back.
        if (result.responseCode == BillingClient.BillingResponseCode.OK &&
            purchases?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true
        ) mainViewModel?.setPremium(1)
    }

    /** After a conversion: shows the interstitial once, if one is loaded. */
    fun onConversionComplete() {
        // With no ad loaded this does nothing.
        interstitialAd?.show(this)
    }

    fun reduceBottomNavArrowsOpacity() {
        findViewById<View>(R.id.bottomNavigation).alpha = 0.5f
    }

    /**
     * Up goes back through the navigation graph, not through the activity stack.
     */
    override fun onSupportNavigateUp() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.navigateUp()
}
