// Stand-in for the Google Mobile Ads listener types (the ads SDK is not served here).
package com.google.android.gms.ads

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadError: LoadAdError) {}
}

class LoadAdError(val code: Int, val message: String, val cause: LoadAdError? = null)
