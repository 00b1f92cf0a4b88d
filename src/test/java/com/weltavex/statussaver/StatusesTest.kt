package com.weltavex.statussaver

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.weltavex.statussaver.ui.activity.MainActivity
import com.weltavex.statussaver.ui.activity.SplashActivity
import com.weltavex.statussaver.ui.fragment.ImagePreviewFragment
import com.weltavex.statussaver.ui.fragment.ListFragment
import com.weltavex.statussaver.ui.fragment.VideoPreviewFragment
import com.weltavex.statussaver.ui.fragment.tabs.PageViewModel
import com.weltavex.statussaver.ui.fragment.tabs.PagerFragment
import com.weltavex.statussaver.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StatusesTest {
    private val start = AppStart()
    /**
     * Where a saved status should land: this folder under the public Downloads directory.
     */
    private val savedFolder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Baseplay Status Saver")

    /**
     * Clicks a home entry (0 opens statuses, 1 opens saved statuses in these tests), idles so the
     * navigation runs, then casts the shown fragment; the cast throws if anything else is shown.
     */
    private fun openList(main: MainActivity, entry: Int): ListFragment {
        val entries = AppStart.shownFragment(main).requireView().findViewById<RecyclerView>(R.id.recyclerMain)
        entries.findViewHolderForAdapterPosition(entry)!!.itemView.findViewById<View>(R.id.linear).performClick()
        start.idle()
        return AppStart.shownFragment(main) as ListFragment
    }

    /** The grid of the given tab (0 images, 1 videos). */
    private fun tab(list: ListFragment, position: Int): PagerFragment {
        // The tab must be made current and the looper idled before its fragment exists to be
        // found.
        list.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = position
        start.idle()
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which by default
        // is its position.
        return list.childFragmentManager.findFragmentByTag("f$position") as PagerFragment
    }

    private fun PagerFragment.grid() = requireView().findViewById<RecyclerView>(R.id.recyclerPager)

    /**
     * The list as the view model holds it, in shown order; the !! fails if nothing has loaded yet.
     */
    private fun PagerFragment.names() =
        ViewModelProvider(this)[PageViewModel::class.java].listToBeShown.value!!.map { it.name }

    @Test
    fun exitOnTheFolderPromptFinishes() {
        val splash = start.launch()
        // Cancel is the exit button on the folder prompt.
        start.clickDialog(R.id.cancelBtn)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun backWithinTheSplashSecondsOpensNothing() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.get().onBackPressedDispatcher.onBackPressed()
        // The splash is destroyed before its delay runs out; idling past that delay must still
        // show no dialog.
        splash.pause().stop().destroy()
        start.idle(Duration.ofSeconds(2))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun statusesListImagesAndVideosNewestFirst() {
        val list = openList(start.start().get(), 0)

        val images = tab(list, 0)
        // new.png comes before old.jpg because images are ordered newest first; the video is
        // listed only in tab 1.
        assertEquals(listOf("new.png", "old.jpg"), images.names())
        assertEquals(2, images.grid().adapter!!.itemCount)
        assertEquals(View.GONE, images.requireView().findViewById<View>(R.id.noMediaLayout).visibility)
        assertEquals(listOf("clip.mp4"), tab(list, 1).names())
    }

    @Test
    fun emptyFolderShowsTheEmptyState() {
        // The statuses folder is emptied before the app starts, so the first load finds nothing.
        start.statuses.listFiles()!!.forEach { it.delete() }
        val images = tab(openList(start.start().get(), 0), 0)

        assertEquals(View.VISIBLE, images.requireView().findViewById<View>(R.id.noMediaLayout).visibility)
        assertEquals(View.GONE, images.grid().visibility)
    }

    @Test
    fun savingAStatusPutsItInDownloadsAndDeletingRemovesIt() {
        val main = start.start().get()
        val images = tab(openList(main, 0), 0)
        images.grid().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnSaveDelete).performClick()
        start.idle()

        // Non-empty bytes show the content was copied, not just an empty file created.
        assertTrue(File(savedFolder, "new.png").readBytes().isNotEmpty())
        assertEquals(main.getString(R.string.saved_toast), lastSnackBarMessage())

        // Back leads to home, where entry 1 lists saved statuses; its image tab holds just the one
        // saved file.
        main.onBackPressed()
        start.idle()
        val saved = tab(openList(main, 1), 0)
        assertEquals(1, saved.grid().adapter!!.itemCount)
        saved.grid().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnSaveDelete).performClick()
        start.idle()
        // Deleting asks for confirmation first, and nothing is removed until OK is clicked.
        start.clickDialog(R.id.okBtn)

        assertFalse(File(savedFolder, "new.png").exists())
        assertEquals(0, saved.grid().adapter!!.itemCount)
        assertEquals(main.getString(R.string.delete_toast), lastSnackBarMessage())
        // screen_view events are dropped so only the save and delete events are compared, in
        // order.
        val events = FirebaseAnalytics.getInstance().loggedEvents.map { it.first }.filter { it != "screen_view" }
        assertEquals(listOf("status_downloaded", "status_deleted"), events)
    }

    @Test
    fun previewsOpenTheirFileAndShareIt() {
        val main = start.start().get()
        val list = openList(main, 0)
        tab(list, 0).grid().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        start.idle()
        val image = AppStart.shownFragment(main) as ImagePreviewFragment
        shadowOf(main).clickMenuItem(R.id.shareButton)
        // Sharing goes through a chooser; the send intent itself travels in its EXTRA_INTENT.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("new.png"))

        main.onBackPressed()
        start.idle()
        // Back returns to the list fragment; tab 1 holds the videos.
        tab(AppStart.shownFragment(main) as ListFragment, 1).grid().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        start.idle()
        assertTrue(AppStart.shownFragment(main) is VideoPreviewFragment)
        shadowOf(main).clickMenuItem(R.id.shareButton)
        val shareVideo = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shareVideo.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("clip.mp4"))
    }

    /**
     * Snackbar messages are sent as SNACKBAR_BROADCAST broadcasts; last throws if none was sent.
     */
    private fun lastSnackBarMessage() = shadowOf(start.app).broadcastIntents
        .last { it.action == "SNACKBAR_BROADCAST" }.getStringExtra(Utils.SNACKBAR_MESSAGE)
}
