/*
 * Guards each OkHttp request with two checks before it proceeds: whether the active network has a
 * Wi-Fi or cellular transport (or, below API 23, is connected), then whether a TCP probe connects.
 * Failing the first throws NoConnectionException and failing the second throws
 * NoInternetException; both extend IOException, so they reach the caller like other I/O failures.
 */
package com.weltavex.statussaver.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor, which checks, if network is reachable.
 *
 */
class NoConnectionInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cheap local check runs first, so a device without a network fails at once instead of
        // waiting out the probe's timeout.
        if (!isConnectionOn(context)) throw NoConnectionException()
        if (!isInternetAvailable()) throw NoInternetException()
        return chain.proceed(chain.request())
    }


    private fun isConnectionOn(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return checkInternet(connectivityManager)
    }

    private fun checkInternet(connectivityManager: ConnectivityManager): Boolean {
        // activeNetwork needs API 23; older releases use the NetworkInfo path instead.
        if (Build.VERSION.SDK_INT >= 23) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                // Only Wi-Fi and cellular count; null capabilities or another transport such as
                // Ethernet falls through to false.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                }
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    /**
     * Opens a TCP connection to the "SHARED_REACHABILITY_PROBE" host:port of SHARED_PREF, a public
     * DNS server on port 53 unless set; any failure within 4000 ms is treated as no internet. This
     * blocks the calling thread on every request.
     */
    private fun isInternetAvailable(): Boolean {
        return try {
            val timeoutMs = 4000
            val probe = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
                .getString("SHARED_REACHABILITY_PROBE", "8.8.8.8:53")!!.split(":")
            val sockAddr = InetSocketAddress(probe[0], probe[1].toInt())
            val sock = Socket()
            sock.connect(sockAddr, timeoutMs)
            sock.close()
            true
        } catch (e: IOException) {
            false
        }
    }

}
