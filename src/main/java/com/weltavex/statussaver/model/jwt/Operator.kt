/*
 * Carries a subscription's operator block: three integers Gson reads from the endpoint, network
 * and service keys.
 */
package com.weltavex.statussaver.model.jwt

import com.google.gson.annotations.SerializedName

data class Operator(
    @SerializedName("endpoint")
    val endpoint: Int,
    @SerializedName("network")
    val network: Int,
    @SerializedName("service")
    val service: Int
)
