/*
 * Holds the billing block of a subscription record, which Gson fills by matching each
 * SerializedName key.
 */
package com.weltavex.statussaver.model.jwt

import com.google.gson.annotations.SerializedName

data class Billing(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("free_premium_items")
    val freePremiumItems: Int,
    @SerializedName("frequency")
    val frequency: String,
    @SerializedName("has_paid")
    val hasPaid: Boolean
)
