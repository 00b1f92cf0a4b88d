/*
 * Gson fills the annotated fields from one JSON entry and reads isInstalled under its own field
 * name; every field is a var, so each can be changed after parsing.
 */
package com.weltavex.statussaver.model

import com.google.gson.annotations.SerializedName

data class MoreAppsInfo(
	@SerializedName("active")
	var active: Boolean,
	@SerializedName("download_link")
	var download_link: String,
	@SerializedName("icon")
	var icon: String,
	@SerializedName("title")
	var title: String,
	@SerializedName("package_name")
	var package_name: String,
	var isInstalled: Boolean
)
