/*
 * Tests of the more-apps screen, which is fed from the more_apps collection in Firestore. Only
 * active apps are listed. An installed app gets a disabled download button, and clicking a row
 * opens its link. With no active app the empty state shows, and a failed read shows a toast and
 * hides the progress view. Each test writes documents or changes the network first, then opens the
 * screen from the menu through openMoreApps.
 */
package com.weltavex.statussaver

import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.weltavex.statussaver.ui.activity.MainActivity
import com.weltavex.statussaver.ui.adapter.MoreAppsRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreAppsTest {
    private val start = AppStart()
    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Writes one more_apps document; the id also becomes the title suffix and the end of the link.
     */
    private fun storeApp(id: String, active: Boolean, packageName: String) {
        firestore.collection("more_apps").document(id).set(mapOf(
            "active" to active, "download_link" to "https://example.com/$id", "icon" to "",
            "title" to "App $id", "package_name" to packageName
        ))
    }

    private fun openMoreApps(): Pair<MainActivity, View> {
        val main = start.start().get()
        shadowOf(main).clickMenuItem(R.id.moreAppsMenu)
        start.idle()
        return main to AppStart.shownFragment(main).requireView()
    }

    @Test
    fun listsActiveAppsTicksInstalledOnesAndOpensTheLink() {
        storeApp("a", true, "com.example.installed")
        storeApp("b", false, "com.example.hidden")
        storeApp("c", true, "com.example.other")
        // Only app a is installed, so only its row should have a disabled download button.
        shadowOf(start.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.installed" })

        val (main, view) = openMoreApps()
        val list = view.findViewById<RecyclerView>(R.id.recyclerMoreApps)
        // Two rows, because the inactive app b is left out.
        assertEquals(2, list.adapter!!.itemCount)
        val installed = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("App a", installed.findViewById<TextView>(R.id.txtTitleMoreItem).text)
        assertFalse(installed.findViewById<ImageButton>(R.id.btnDownloadMoreItems).isEnabled)
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageButton>(R.id.btnDownloadMoreItems).isEnabled)
        // A holder that showed the installed app, reused for the other one, is enabled again.
        (list.adapter as MoreAppsRecyclerAdapter).bindViewHolder(list.findViewHolderForAdapterPosition(0) as MoreAppsRecyclerAdapter.MyViewHolder, 1)
        // Binding position 1 into the holder that showed app a turns its button back on, so
        // binding must reset the enabled state.
        assertTrue(installed.findViewById<ImageButton>(R.id.btnDownloadMoreItems).isEnabled)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Clicking the row for app c opens its download link.
        assertEquals("https://example.com/c", shadowOf(start.app).nextStartedActivity.dataString)
        assertEquals(View.GONE, view.findViewById<View>(R.id.txtNoData).visibility)
    }

    @Test
    fun noActiveAppShowsTheEmptyState() {
        // Only an inactive app is stored, so the list is expected to be empty.
        storeApp("b", false, "com.example.hidden")
        val (_, view) = openMoreApps()

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.txtNoData).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.recyclerMoreApps).visibility)
    }

    @Test
    fun aFailedReadShowsAToast() {
        // With the Firestore network disabled and persistence cleared, the read is expected to
        // fail.
        firestore.disableNetwork()
        val (_, view) = openMoreApps()

        assertEquals("Something Went Wrong. Please try again later...", ShadowToast.getTextOfLatestToast())
        // The progress view is hidden after the failure as well as after a successful load.
        assertEquals(View.GONE, view.findViewById<View>(R.id.relativeProgress).visibility)
    }
}
