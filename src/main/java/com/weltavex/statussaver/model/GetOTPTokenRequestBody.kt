/*
 * Gson writes these fields as a JSON body under the snake_case keys; msisdn, email and token may
 * be null, and locale is "en" unless a value is passed.
 */
package com.weltavex.statussaver.model

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, null fields are left out of the JSON, so an unset msisdn, email or
 * token does not appear in the body.
 */
data class GetOTPTokenRequestBody(
	@SerializedName("domain")
	val domain: String,
	@SerializedName("id_type")
	val idType: String,
	@SerializedName("locale")
	val locale: String = "en",
	@SerializedName("msisdn")
	val msisdn: String?,
	@SerializedName("email")
	val email: String?,
	@SerializedName("token")
	val token: String?
)
