/*
 * Gson maps one entry of an errors list, with its message, name and stack text, onto this data
 * class.
 */
package com.weltavex.statussaver.model

import com.google.gson.annotations.SerializedName

data class ErrorModelItem(
	@SerializedName("message")
	val message: String,
	@SerializedName("name")
	val name: String,
	@SerializedName("stack")
	val stack: String
)
