/*
 * Gson-mapped Firestore campaign document holding a campaign name and its target URL.
 */
package com.weltavex.baseplay_banner

import com.google.gson.annotations.SerializedName

data class BannerFirebaseCampaign(
    @SerializedName("name")
    var name: String,
    @SerializedName("url")
    var url: String,
)
