// Stand-in for the Analytics Kotlin extensions (not served here): Firebase.analytics, logEvent with
// a parameters block, and ParametersBuilder, over stubs/app/com/google/firebase/analytics.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance()

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)

class ParametersBuilder {
    val bundle = Bundle()

    // String values only, unlike the real builder.
    fun param(key: String, value: String) = bundle.putString(key, value)
}
