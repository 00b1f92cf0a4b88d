/*
 * Gson fills this response with an attributes object and a status string; errors stays null when
 * the JSON has no errors key.
 */
package com.weltavex.statussaver.model

import com.google.gson.annotations.SerializedName

data class GetOtpLoginModel(
	@SerializedName("attributes")
	val attributes: Attributes,
	@SerializedName("status")
	val status: String,
	@SerializedName("errors")
	val errors: List<ErrorModelItem>? = null
)
