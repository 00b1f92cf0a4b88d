/*
 * Pairs a value with a Status, an optional message and an optional header token; the factories fix
 * which fields each state fills, so only error sets a message and only success carries a token.
 */
package com.weltavex.statussaver.utils

data class MyResult<T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val headerToken: String? = null,

    ) {
    companion object {

        fun <T> success(data: T?, headerToken: String? = null): MyResult<T> {
            return MyResult(Status.SUCCESS, data, null, headerToken)
        }

        fun <T> error(msg: String, data: T? = null): MyResult<T> {
            return MyResult(Status.ERROR, data, msg, null)
        }

        fun <T> loading(data: T? = null): MyResult<T> {
            return MyResult(Status.LOADING, data, null, null)
        }
    }
}
