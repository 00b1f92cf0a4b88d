/*
 * Gson-mapped form of the Firestore settings/banner document; every field is nullable, so a key
 * absent from the document leaves its property null.
 */
package com.weltavex.baseplay_banner

import com.google.gson.annotations.SerializedName

data class BannerFirebaseData(
    @SerializedName("alwaysShown")
    val alwaysShown: Boolean?,
    @SerializedName("defaultUrl")
    val defaultUrl: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("maxDays")
    val maxDays: Long?
)
