/*
 * Shows a banner and an interstitial ad only when a Firestore flag allows ads and the stored
 * preferences do not mark the user as subscribed. Each public method fetches the same
 * "ads/AdsManager" document asynchronously, so each call follows the remote flag at that moment
 * and nothing is cached. The banner stays hidden until its listener reports a successful load.
 */
package com.weltavex.statussaver.utils

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import com.weltavex.statussaver.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

class AdsHelper(private val sharedPreferences: SharedPreferences) {

    /**
     * Holds the last view passed to initAds.
     */
    var previousAdView: AdManagerAdView? = null

    fun initAds(adView: AdManagerAdView) {
        // Hidden first, so a failed fetch, a disabled flag, a subscriber or a failed load all
        // leave no empty banner space.
        adView.visibility = View.GONE
        previousAdView = adView

        // A missing document or a missing "show_ads" field counts as true, so ads are on by
        // default. Only a successful fetch runs this callback, so if the fetch fails no ad is
        // requested.
        getAdDocument().get().addOnSuccessListener { documentSnapshot ->
            val shouldShow: Boolean = (documentSnapshot.data?.get("show_ads") ?: true) as Boolean

            if (shouldShow && !isSubscribedUser()) {
                setAdListener(adView)
                adView.loadAd(
                    AdManagerAdRequest.Builder()
                        .build()
                )
            }
        }
    }

    private fun getAdDocument() = Firebase.firestore.collection("ads").document("AdsManager")

    private fun setAdListener(adView: AdManagerAdView) {
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadError: LoadAdError) {
                Log.e("Ads", "onAdFailedToLoad: " + loadError.message)
                Log.e("Ads", "onAdFailedToLoad: " + loadError.cause)
                super.onAdFailedToLoad(loadError)
            }
            override fun onAdLoaded() {
                Log.d("Ads", "onAdLoaded: HomeScreen Ad Loaded")
                // Reached only after a successful load, which is what reveals the view hidden in
                // initAds.
                adView.visibility = View.VISIBLE
                super.onAdLoaded()

            }
        }
    }

    private fun isSubscribedUser(): Boolean {
        // Defaults to false, so users with no stored value see ads.
        return sharedPreferences.getBoolean("SHARED_IS_SUBSCRIBED_USER", false)
    }

    /**
     * Uses the same gate as the banner and loads a fresh interstitial on every call. The ad is
     * shown on the passed activity when the load completes, not when this method returns.
     */
    fun showInterstitialAd(activity: Activity) {
        getAdDocument().get().addOnSuccessListener { documentSnapshot ->
            val shouldShow: Boolean = (documentSnapshot.data?.get("show_ads") ?: true) as Boolean

            if (shouldShow && !isSubscribedUser()) {
                AdManagerInterstitialAd.load(
                    activity,
                    activity.getString(R.string.interstitial_ad_unit_id),
                    AdManagerAdRequest.Builder().build(),
                    object : AdManagerInterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // A failed load is only logged; nothing is shown or retried.
                            Log.d("Ads", adError.message)
                        }

                        override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                            Log.d("Ads", "Ad was loaded.")
                            interstitialAd.show(activity)
                        }
                    }
                )
            }
        }
    }
}
