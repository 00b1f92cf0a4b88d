/*
 * Gson maps the JSON attributes object onto refreshTokenAttributes, whose Kotlin name differs from
 * the key, and status onto a plain string.
 */
package com.weltavex.statussaver.model

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponseModel(
	@SerializedName("attributes")
	val refreshTokenAttributes: RefreshTokenAttributes,
	@SerializedName("status")
	val status: String
)
