/*
 * Robolectric tests of two start-screen elements. One is the home ad, whose visibility follows a
 * Firestore flag and the stored subscription flag. The other is the banner, whose link depends on
 * the install referrer's campaign and a matching Firestore document. Each test creates an
 * AppStart, optionally with a referrer, writes Firestore documents, starts the app, and then
 * inspects or clicks views. Sending LOGIN_OR_OUT_BROADCAST and idling makes MainActivity apply
 * changed settings.
 */
package com.weltavex.statussaver

import android.view.View
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.weltavex.statussaver.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsAndBannerTest {
    /**
     * AppStart clears this instance's persistence when it is constructed, so each test begins with
     * no stored documents.
     */
    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Finds the ad view inside whichever fragment the nav host currently shows.
     */
    private fun homeAd(main: MainActivity) = AppStart.shownFragment(main).requireView().findViewById<View>(R.id.homeAdView)

    @Test
    fun adsShowOnceLoadedUnlessTurnedOffOrSubscribed() {
        val start = AppStart()
        val main = start.start().get()
        // Before any ads document is written, the ad is expected to be visible.
        assertEquals(View.VISIBLE, homeAd(main).visibility)

        firestore.collection("ads").document("AdsManager").set(mapOf("show_ads" to false))
        // The broadcast makes the app read the flags again; idle lets that work run on the main
        // looper.
        main.sendBroadcast(android.content.Intent("LOGIN_OR_OUT_BROADCAST"))
        start.idle()
        assertEquals(View.GONE, homeAd(main).visibility)

        firestore.collection("ads").document("AdsManager").set(mapOf("show_ads" to true))
        // A subscribed user hides the ad even while show_ads is true.
        start.prefs.edit().putBoolean("SHARED_IS_SUBSCRIBED_USER", true).apply()
        main.sendBroadcast(android.content.Intent("LOGIN_OR_OUT_BROADCAST"))
        start.idle()
        assertEquals(View.GONE, homeAd(main).visibility)
    }

    /**
     * Writes a banner document with maxDays defaulting to 7. Passing null leaves the maxDays key
     * out, because listOfNotNull drops it.
     */
    private fun storeBanner(maxDays: Int? = 7) {
        firestore.collection("settings").document("banner").set(mapOf(
            "enabled" to true, "alwaysShown" to true, "defaultUrl" to "https://example.com/default",
            "title" to "Try our editor", "description" to "Edit your statuses", "icon" to ""
        ) + listOfNotNull(maxDays?.let { "maxDays" to it }))
    }

    @Test
    fun aBannerWithoutMaxDaysShowsOnAFreshInstall() {
        val start = AppStart()
        // With no referrer and no maxDays stored, clicking the banner is expected to open
        // defaultUrl.
        storeBanner(maxDays = null)
        val main = start.start().get()

        main.findViewById<View>(R.id.banner).performClick()
        assertEquals("https://example.com/default", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun aStoredCampaignShowsTheBannerWithItsSessionUrl() {
        // The referrer names the campaign in utm_campaign and the session in utm_content.
        val start = AppStart("utm_campaign=spring&utm_content=s42")
        storeBanner()
        firestore.collection("campaign").document("spring").set(mapOf("name" to "spring", "url" to "https://example.com/spring?a=1"))
        val main = start.start().get()

        val banner = main.findViewById<View>(R.id.banner)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Try our editor", banner.findViewById<TextView>(R.id.txtBannerTitle).text)
        assertEquals("Edit your statuses", banner.findViewById<TextView>(R.id.txtBannerDesc).text)
        banner.performClick()
        // The session value s42 is appended with an ampersand, because the campaign URL already
        // carries a query (a=1).
        assertEquals("https://example.com/spring?a=1&session=s42", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun anUnknownCampaignGetsItsPlaceholderAndTheDefaultUrl() {
        val start = AppStart("utm_campaign=autumn&utm_content=s1")
        storeBanner()
        val main = start.start().get()

        main.findViewById<View>(R.id.banner).performClick()
        assertEquals("https://example.com/default", shadowOf(main).nextStartedActivity.dataString)
        // For a campaign with no document, the app is expected to create one with the campaign
        // name and an empty url, and the test reads that document back.
        val placeholder = firestore.collection("campaign").document("autumn").get().result.data
        assertEquals(mapOf("name" to "autumn", "url" to ""), placeholder)
    }

    @Test
    fun aReferrerOlderThanMaxDaysIsFetchedAgain() {
        val start = AppStart("utm_campaign=spring&utm_content=new")
        storeBanner()
        firestore.collection("campaign").document("spring").set(mapOf("name" to "spring", "url" to "https://example.com/spring?a=1"))
        // The test expects the app to keep the referrer and its time in this preferences file.
        val bannerPrefs = start.app.getSharedPreferences(start.app.packageName + "\"_baseplay_banner\"", 0)
        // Eight days is more than the stored maxDays of 7, so the saved referrer counts as stale.
        val eightDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)
        bannerPrefs.edit().putString("SHARED_REFERRER", "utm_campaign=spring&utm_content=old")
            .putLong("SHARED_REFERRER_TIME", eightDaysAgo).apply()
        val main = start.start().get()

        // The newly fetched referrer has replaced the old one, and its time has been moved past
        // the stale value.
        assertEquals("utm_campaign=spring&utm_content=new", bannerPrefs.getString("SHARED_REFERRER", null))
        assertTrue(bannerPrefs.getLong("SHARED_REFERRER_TIME", 0) > eightDaysAgo)
        main.findViewById<View>(R.id.banner).performClick()
        assertEquals("https://example.com/spring?a=1&session=new", shadowOf(main).nextStartedActivity.dataString)
    }
}
