/*
 * Top-level subscription record that Gson builds from JSON, nesting the billing, operator,
 * settings and stripe blocks.
 */
package com.weltavex.statussaver.model.jwt

import com.google.gson.annotations.SerializedName

/**
 * The "_id" key lands in id, and msisdn is read as a Long, so numbers beyond the Int range still
 * fit.
 */
data class Subscription(
    @SerializedName("billing")
    val billing: Billing,
    @SerializedName("_id")
    val id: String,
    @SerializedName("msisdn")
    val msisdn: Long,
    @SerializedName("operator")
    val operator: Operator,
    @SerializedName("product")
    val product: Int,
    @SerializedName("settings")
    val settings: Settings,
    @SerializedName("stripe")
    val stripe: Stripe,
    @SerializedName("user_id")
    val userId: String
)
