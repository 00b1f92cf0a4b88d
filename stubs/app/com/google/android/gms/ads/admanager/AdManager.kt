// Stand-in for Google Ad Manager (the ads SDK is not served here): every request reports an ad
// loaded, on the main thread, and no ad content is ever shown.
package com.google.android.gms.ads.admanager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdManagerAdRequest private constructor() {
    class Builder {
        fun build() = AdManagerAdRequest()
    }
}

/** A banner slot: empty, it only reports its load to the listener. */
class AdManagerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var adListener: AdListener? = null

    fun loadAd(request: AdManagerAdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }

    /**
     * These do nothing here, whereas the real view pauses, resumes and releases its ad.
     */
    fun pause() {}

    fun resume() {}

    fun destroy() {}
}

abstract class AdManagerInterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class AdManagerInterstitialAd private constructor(val adUnitId: String) {

    fun show(activity: Activity) {
        Log.i("Ads", "interstitial $adUnitId shown over ${activity.localClassName}")
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: AdManagerInterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { callback.onAdLoaded(AdManagerInterstitialAd(adUnitId)) }
        }
    }
}
