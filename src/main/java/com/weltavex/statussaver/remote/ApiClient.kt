package com.weltavex.statussaver.remote

import android.content.Context
import com.weltavex.statussaver.R
import com.weltavex.statussaver.utils.NoConnectionInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API over OkHttp with the connectivity check. The base URL is the "SHARED_API_BASE_URL"
 * setting in SHARED_PREF, or R.string.api_base_url when none is set.
 */
object ApiClient {
    /**
     * Preference key for a base URL that overrides the built-in one.
     */
    const val SHARED_API_BASE_URL = "SHARED_API_BASE_URL"

    /**
     * Read on every call, so a changed URL applies to clients created after the change. Retrofit
     * rejects a base URL that does not end in '/'.
     */
    fun create(context: Context): ApiInterface {
        val baseUrl = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
            .getString(SHARED_API_BASE_URL, null) ?: context.getString(R.string.api_base_url)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor(NoConnectionInterceptor(context)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)
    }
}
