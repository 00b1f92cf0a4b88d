// Stand-in for Firebase Analytics (not served here): it logs each event with its parameters and
// keeps them in loggedEvents, in order, instead of sending them.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    val loggedEvents = mutableListOf<Pair<String, Bundle>>()

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        val bundle = params ?: Bundle()
        Log.i("FirebaseAnalytics", "logEvent: $name ${bundle.keySet().associateWith { bundle.get(it) }}")
        loggedEvents.add(name to bundle)
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /**
         * Takes no Context here, unlike the real getInstance(context).
         */
        @JvmStatic
        fun getInstance() = instance
    }
}
