/*
 * Runs a suspending Retrofit call and turns its outcome into a MyResult, so callers never see
 * exceptions other than cancellation. internetHandler invokes the call, hands the Response to
 * checkResponse, and maps anything thrown to an error result.
 */
package com.weltavex.statussaver.remote

import android.util.Log
import com.weltavex.statussaver.utils.MyResult
import com.weltavex.statussaver.utils.NoConnectionException
import com.weltavex.statussaver.utils.NoInternetException
import kotlinx.coroutines.CancellationException
import retrofit2.Response

suspend fun <T> internetHandler(execute: suspend () -> Response<T>): MyResult<T> {
    return try {
        val response = execute()
        checkResponse(response)
    }
    catch (e: Exception) {
        // The full stack trace is logged here because the error result keeps at most the message.
        Log.e("http", "Exception: " + e.message, e)
        // Cancellation is passed on. Only connectivity exceptions keep their message; everything
        // else becomes "UNKNOWN_ERROR" so callers can tell offline from other failures.
        when (e) {
            is CancellationException -> throw e
            is NoInternetException, is NoConnectionException -> {
                MyResult.error(e.message ?: "UNKNOWN_ERROR")
            }
            else -> {
                MyResult.error("UNKNOWN_ERROR")
            }
        }
    }
}

/**
 * Success needs both a 2xx status and a non-null body; an error status and an empty body both give
 * the same UNKNOWN_ERROR, so callers cannot tell them apart.
 */
private fun <T> checkResponse(response: Response<T>): MyResult<T> {
    return if (response.isSuccessful) {
        if (response.body() != null) {
            // The x-amzn-Remapped-Authorization header value is passed along with the body, and is
            // null when the header is absent.
            MyResult.success(response.body(), response.headers()["x-amzn-Remapped-Authorization"])
        } else {
            MyResult.error("UNKNOWN_ERROR")
        }
    } else {
        MyResult.error("UNKNOWN_ERROR")
    }
}
