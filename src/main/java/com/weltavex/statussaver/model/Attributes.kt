/*
 * Gson fills this data class from a JSON attributes object by the snake_case keys; reason is typed
 * Any, so its runtime type follows whatever the JSON holds.
 */
package com.weltavex.statussaver.model

import com.google.gson.annotations.SerializedName

data class Attributes(
	@SerializedName("is_authenticated")
	val isAuthenticated: Boolean,
	@SerializedName("otp_id")
	val otpId: String,
	@SerializedName("reason")
	val reason: Any,
	@SerializedName("should_add_mail")
	val shouldAddMail: Boolean
)
