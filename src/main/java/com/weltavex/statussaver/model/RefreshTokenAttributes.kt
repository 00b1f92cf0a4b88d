package com.weltavex.statussaver.model

import com.google.gson.annotations.SerializedName

/**
 * The "attributes" of a refresh response; token is the new JWT, absent when the refresh failed.
 */
data class RefreshTokenAttributes(
	@SerializedName("token")
	val token: String?
)
