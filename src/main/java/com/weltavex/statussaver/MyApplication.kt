/*
 * Sets two app-wide statics in onCreate: the application context, and an AdsHelper over the
 * private "SHARED_PREF" preferences. Both are lateinit, so reading either before onCreate has run
 * throws.
 */
package com.weltavex.statussaver

import android.content.Context
import com.weltavex.statussaver.utils.AdsHelper
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApplication : Hilt_MyApplication() {

    companion object {
        lateinit var adsHelper: AdsHelper

        /** The application context that the API client is built with. */
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        adsHelper = AdsHelper(getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE))
    }
}
