/*
 * Holds the Stripe fields nested in a subscription record.
 */
package com.weltavex.statussaver.model.jwt

import com.google.gson.annotations.SerializedName

/**
 * Each field is typed Any, so Gson accepts whatever JSON value arrives, and callers must check its
 * runtime type before use.
 */
data class Stripe(
    @SerializedName("stripe_customer_id")
    val stripeCustomerId: Any,
    @SerializedName("stripe_customer_portal_link")
    val stripeCustomerPortalLink: Any,
    @SerializedName("stripe_email")
    val stripeEmail: Any
)
