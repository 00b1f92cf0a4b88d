package com.weltavex.statussaver.model

import com.google.gson.annotations.SerializedName

/**
 * Body of dev/auth/refresh: the stored token to exchange.
 */
data class RefreshTokenRequestModel(
	@SerializedName("token")
	val refreshToken: String
)
