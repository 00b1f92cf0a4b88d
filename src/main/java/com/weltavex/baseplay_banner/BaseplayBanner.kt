/*
 * Shows or hides a BaseplayBannerView based on a Firestore settings document, and picks the link
 * the banner opens from the Play install referrer's utm_campaign and utm_content parameters. The
 * first instance reads the referrer from the InstallReferrer service and stores it, with the fetch
 * time, in private preferences; later instances reuse the stored copy. getBannerFromFirebase reads
 * settings/banner and may refetch the referrer when it is too old. Otherwise it looks up a
 * campaign document named after utm_campaign to choose the URL. The Firestore callbacks write the
 * title, description, icon, URL and showBanner fields, and initBanner pushes that state to the
 * view after each step.
 */
package com.weltavex.baseplay_banner

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.util.Log
import android.view.View
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.TimeUnit

class BaseplayBanner (private val context: Context,
                      private val bannerView: BaseplayBannerView
) : InstallReferrerStateListener {

    companion object {
        private const val SHARED_REFERRER = "SHARED_REFERRER"
        private const val SHARED_REFERRER_TIME = "SHARED_REFERRER_TIME"
        /**
         * Appended to the package name, so each host app gets its own preferences file; the quote
         * characters are part of the file name.
         */
        private const val BANNER_SHARED_PREF = "\"_baseplay_banner\""
        private const val TAG = "BaseplayBanner"
        private const val DIRECT = "direct"
        private const val REDIRECT = "redirect"
    }

    /**
     * One client is built and reused for every connection, both from init and from the refetch in
     * getBannerFromFirebase.
     */
    private val referrerClient = InstallReferrerClient.newBuilder(context).build()
    /**
     * showBanner and the fields below it are written by the Firestore callbacks and read by
     * initBanner; the click listener reads bannerUrl only when the banner is clicked.
     */
    private var showBanner = false
    private var bannerTitle = ""
    private var bannerDesc = ""
    private var bannerIcon = ""
    private var bannerUrl: Uri? = null
    private var referrerUrl: String = ""
    private val firestore = Firebase.firestore
    private val sharedPreferences : SharedPreferences =  context.getSharedPreferences(context.packageName + BANNER_SHARED_PREF, Context.MODE_PRIVATE)

    init {
        // A stored referrer means the service was already queried on an earlier launch. Otherwise
        // the banner waits for onInstallReferrerSetupFinished, and nothing is drawn until then.
        if (sharedPreferences.contains(SHARED_REFERRER)) getBannerFromFirebase()
        else referrerClient.startConnection(this)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                val response: ReferrerDetails = referrerClient.installReferrer
                val referrerUrl: String = response.installReferrer
                // The referrer and its fetch time are stored together, so a stored referrer
                // normally comes with a non-zero time for checkTimeCondition.
                sharedPreferences.edit().putString(SHARED_REFERRER, referrerUrl).apply()
                setInstallReferrerFetchTime(sharedPreferences, Calendar.getInstance().time.time)
                getBannerFromFirebase()
                // The connection can be closed right away, because the Firestore read started
                // above no longer needs the referrer client.
                referrerClient.endConnection()
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                // initBanner is not called in this branch, so the view keeps whatever visibility
                // it already had.
                showBanner = false
                // API not available on the current Play Store app.
                Log.i("InstallRefer", "onInstallReferrerSetupFinished: FEATURE_NOT_SUPPORTED")
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                showBanner = false
                // Connection couldn't be established.
                Log.i("InstallRefer", "onInstallReferrerSetupFinished: SERVICE_UNAVAILABLE")
            }
        } }

    /**
     * Nothing is retried here; a dropped connection leaves the banner state unchanged.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Every call replaces the previous click listener. The listener reads bannerUrl at click time,
     * so a URL set later by the campaign lookup takes effect without registering the listener
     * again.
     */
    private fun initBanner() {
        if (showBanner) {
            bannerView.visibility = View.VISIBLE
            bannerView.setData(bannerTitle, bannerDesc, bannerIcon)
            bannerView.setOnClickListener {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    Log.d(TAG, "initBanner: BannerUrl is $bannerUrl")
                    // While bannerUrl is null, a click does nothing.
                    bannerUrl?.let {
                        intent.data = it
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "onBannerClick: ${e.message}", e)
                }
            }
        } else bannerView.visibility = View.GONE
    }

    /**
     * Resolves the banner in up to two asynchronous Firestore reads: settings/banner first, then
     * campaign/<utm_campaign>. Each outcome sets showBanner and possibly bannerUrl, then calls
     * initBanner. Failures at any stage hide the banner.
     */
    private fun getBannerFromFirebase() {
        try {
            // Pushes the current state to the view before the asynchronous read; on the first pass
            // showBanner is false, so this hides the view.
            initBanner()
            // The referrer is read back from preferences because the refetch path may have
            // replaced it since the last call.
            referrerUrl = sharedPreferences.getString(SHARED_REFERRER,"")?: ""
            firestore.collection("settings")
                .document("banner").get()
                .addOnSuccessListener { document ->
                    try {
                        if (document.data != null) {
                            // The Firestore map is turned into JSON and then parsed by Gson into
                            // BannerFirebaseData; keys that are absent become null properties.
                            val jsonObject = JSONObject(
                                document.data?.toMutableMap() ?: mapOf<String, Any>()
                            )
                            val res = jsonObject.toString()
                            val firebaseData = Gson().fromJson(
                                res,
                                BannerFirebaseData::class.java
                            )
                            bannerTitle = firebaseData.title ?: ""
                            bannerDesc = firebaseData.description ?: ""
                            bannerIcon = firebaseData.icon ?: ""
                            // When maxDays or more have passed since the referrer was stored, the
                            // referrer is fetched again and its callback queries Firestore anew. A
                            // missing maxDays becomes 0, so a stored time never triggers a refetch.
                            if (checkTimeCondition(firebaseData.maxDays?: 0)) {
                                // The return skips the initBanner below. The refetch callback
                                // stores the new referrer and time, then calls this method again.
                                referrerClient.startConnection(this)
                                return@addOnSuccessListener
                            } else {
                                if (firebaseData.enabled == true) {
                                    showBanner = true
                                    val ref = UrlQuerySanitizer()
                                    ref.allowUnregisteredParamaters = true
                                    // The stored referrer is parsed as the query part of a URL.
                                    // For example, "utm_campaign=spring&utm_content=abc" gives
                                    // campaignName "spring" and value "abc"; a missing parameter
                                    // gives null.
                                    ref.parseUrl("http://example.com/?$referrerUrl")
                                    val value = ref.getValue("utm_content")
                                    val campaignName = ref.getValue("utm_campaign")
                                    Log.d(TAG, "utm_content: $value" + " \tutm_campaign: $campaignName")
                                    if (campaignName != null && campaignName != "") {
                                        // The campaign document id is the raw utm_campaign value.
                                        firestore.collection("campaign").document(campaignName)
                                            .get()
                                            .addOnSuccessListener { campaignDocumentSnapShot ->
                                                try {
                                                    if (campaignDocumentSnapShot.data != null) {
                                                        val campaignJsonObj = JSONObject(
                                                            campaignDocumentSnapShot.data!!.toMutableMap()
                                                        )
                                                        val campaignRes = campaignJsonObj.toString()
                                                        val campaignData = Gson().fromJson(campaignRes, BannerFirebaseCampaign::class.java)
                                                        // Both conditions are needed: the stored name must
                                                        // match and the URL must be non-empty. A placeholder
                                                        // created further down has an empty URL, so it falls
                                                        // through to the defaultUrl or hide branch.
                                                        if (campaignData.name == campaignName && campaignData.url != "") {
                                                            bannerUrl = if (value != null && value != "") {
                                                                // utm_content is appended as a session parameter.
                                                                // For example, a URL ending "?id=1" with value "abc"
                                                                // becomes "?id=1&session=abc".
                                                                Uri.parse(campaignData.url + "&session=" + value)
                                                            } else {
                                                                Uri.parse(campaignData.url)
                                                            } } else {
                                                            if (firebaseData.alwaysShown == true) {
                                                                bannerUrl = Uri.parse(firebaseData.defaultUrl)
                                                            } else {
                                                                showBanner = false
                                                            }
                                                        }
                                                    } else {
                                                        if (firebaseData.alwaysShown == true) {
                                                            bannerUrl = Uri.parse(firebaseData.defaultUrl)
                                                        } else {
                                                            showBanner = false
                                                        }
                                                        // Creates the missing campaign document with an
                                                        // empty URL. Later launches then find it but still
                                                        // take the fallback branch until a URL is filled in.
                                                        val campaignData = hashMapOf(
                                                            "name" to campaignName,
                                                            "url" to ""
                                                        )
                                                        firestore.collection("campaign")
                                                            .document(campaignName).set(campaignData)
                                                    }
                                                    // Redraws after the campaign lookup. The banner may
                                                    // already be visible from the earlier initBanner
                                                    // calls, which ran before this lookup completed.
                                                    initBanner()
                                                } catch (e: Exception) {
                                                    showBanner = false
                                                    initBanner()
                                                    Log.e(TAG, "getBannerFromFirebase: ${e.message}", e)
                                                }
                                            }
                                            .addOnFailureListener {
                                                showBanner = false
                                                initBanner()
                                            }
                                    } else if (firebaseData.alwaysShown == true) {
                                        bannerUrl = Uri.parse(firebaseData.defaultUrl)
                                    } else showBanner = false
                                    // Runs before the campaign read completes, so in that path the
                                    // banner appears with the current bannerUrl (null on the first
                                    // pass) until the lookup callback sets it.
                                    initBanner()
                                }
                            }
                        } else showBanner = false
                        // Reached on every path of this listener except the refetch return, so the
                        // view always reflects the final state of showBanner.
                        initBanner()
                    } catch (e: Exception) {
                        showBanner = false
                        initBanner()
                        Log.e(TAG, "getBannerFromFirebase: ${e.message}", e)
                    }
                }
                .addOnFailureListener { exception ->
                    showBanner = false
                    initBanner()
                    Log.e(TAG, "Banner Error getting documents.", exception)
                }
        } catch (e: Exception) {
            showBanner = false
            initBanner()
            Log.e(TAG, "error while initialize banner: ${e.message}", e)
        }
    }

    /**
     * Returns true when the referrer should be refetched: either no fetch time was stored, or at
     * least maxDays whole days have passed, where maxDays is above 0. For example, with maxDays 7,
     * a referrer 6.9 days old gives diffInDays 6 and returns false.
     */
    private fun checkTimeCondition(maxDays: Long): Boolean {
        val oldTime = getLastInstallReferrerFetchTime(sharedPreferences)
        val newTime = Calendar.getInstance().time.time
        if (oldTime != 0L) {
            val diff = newTime - oldTime
            val diffInDays = TimeUnit.MILLISECONDS.toDays(diff)
            Log.d(TAG,"Diff in days is : $diffInDays")
            if (maxDays <= 0 || diffInDays < maxDays) {
                return false
            }
        } else return true
        return true // this return means all the conditions are satisfied
    }

    private fun getLastInstallReferrerFetchTime(sharedPreferences: SharedPreferences) : Long {
        // 0 means no fetch time was stored, which checkTimeCondition treats as a reason to
        // refetch.
        return sharedPreferences.getLong(SHARED_REFERRER_TIME, 0)
    }

    private fun setInstallReferrerFetchTime(sharedPreferences: SharedPreferences, time: Long) {
        sharedPreferences.edit().putLong(SHARED_REFERRER_TIME, time).apply()
    }

}
