/*
 * Holds a subscription's numeric country and its language string, as Gson reads them.
 */
package com.weltavex.statussaver.model.jwt

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("country")
    val country: Int,
    @SerializedName("language")
    val language: String
)
