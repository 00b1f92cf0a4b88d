/*
 * Main-screen tests. They check that help appears on the first start only, that a recreated
 * MainActivity keeps one snack bar receiver, that the rate entry opens the store app or falls back
 * to a browser, that settings lists its rows and leads to more apps, and that screen views reach
 * analytics. Each test starts the app through AppStart and then clicks views or reads the
 * Robolectric shadows.
 */
package com.weltavex.statussaver

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.weltavex.statussaver.ui.activity.MainActivity
import com.weltavex.statussaver.ui.fragment.MoreAppsFragment
import com.weltavex.statussaver.ui.fragment.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val start = AppStart()

    /**
     * Clicks the row at the given position in the home list. The row's holder must already be laid
     * out, or the non-null assertion throws.
     */
    private fun clickEntry(main: MainActivity, position: Int) {
        AppStart.shownFragment(main).requireView().findViewById<RecyclerView>(R.id.recyclerMain)
            .findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.linear).performClick()
        start.idle()
    }

    @Test
    fun helpShowsOnTheFirstStartOnly() {
        val main = start.start().get()
        val help = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.help), help.findViewById<TextView>(R.id.titleTv).text)
        start.clickDialog(R.id.okBtn)

        // A second MainActivity launch; the latest dialog is still the first help, so no new help
        // was shown.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        start.idle()
        assertSame(help, ShadowDialog.getLatestDialog())
    }

    @Test
    fun aRecreatedMainKeepsOneSnackBarReceiver() {
        start.start().recreate()
        // Exactly one receiver must remain, so the old activity's receiver has to be unregistered
        // when it is recreated.
        assertEquals(1, shadowOf(start.app).registeredReceivers.count { it.intentFilter.hasAction("SNACKBAR_BROADCAST") })
    }

    @Test
    fun rateOpensTheStoreOrElseTheWebPage() {
        val main = start.start().get()
        // Position 2 is the rate entry, and with default shadows the store intent starts.
        clickEntry(main, 2)
        assertEquals("market://details?id=com.weltavex.statussaver", shadowOf(main).nextStartedActivity.dataString)

        // With no store app, the store's web page opens in a browser.
        shadowOf(start.app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.weltavex.statussaver"))
        // Registers a browser for the web intent so that it resolves.
        shadowOf(start.app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
        })
        clickEntry(main, 2)
        assertEquals(web.dataString, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun settingsShowsItsRowsAndReachesMoreApps() {
        val main = start.start().get()
        shadowOf(main).clickMenuItem(R.id.settingsMenu)
        start.idle()
        val rows = (AppStart.shownFragment(main) as SettingsFragment).requireView().findViewById<RecyclerView>(R.id.recyclerSettings)
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals(main.getString(R.string.more_apps), rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtTitle).text)

        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        start.idle()
        assertTrue(AppStart.shownFragment(main) is MoreAppsFragment)
    }

    @Test
    fun screenViewsReachAnalytics() {
        val main = start.start().get()
        shadowOf(main).clickMenuItem(R.id.settingsMenu)
        start.idle()

        // Each logged event is a name and its bundle; AppStart clears the list, so only this
        // test's events remain.
        val screens = FirebaseAnalytics.getInstance().loggedEvents.filter { it.first == "screen_view" }
        // The home screen is logged first, then settings after the menu click.
        assertEquals(listOf("HomeFragment", "SettingsFragment"), screens.map { it.second.getString("screen_name") })
    }
}
