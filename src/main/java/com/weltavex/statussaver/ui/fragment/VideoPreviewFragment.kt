/*
 * Plays one video, passed as a URI string in the "ARG_VIDEO" argument, with an ExoPlayer shown in
 * the layout's player view, and offers share and save-or-delete actions in the toolbar.
 * initializePlayer turns the argument into a DocumentFile, and both the menu builder and the item
 * handler read it later. If the argument is missing or cannot be resolved, the fragment pops
 * itself off the navigation back stack. Lifecycle callbacks pause, resume and release the player.
 * The host activity, reached through OnClickItemListener, is told about each download or deletion.
 */
package com.weltavex.statussaver.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import androidx.navigation.fragment.findNavController
import com.anggrayudi.storage.extension.toDocumentFile
import com.anggrayudi.storage.file.getAbsolutePath
import com.weltavex.statussaver.R
import com.weltavex.statussaver.home.OnClickItemListener
import com.weltavex.statussaver.utils.FilesHelper
import com.weltavex.statussaver.utils.MyAlert
import com.weltavex.statussaver.utils.Utils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class VideoPreviewFragment : Hilt_VideoPreviewFragment(), Player.EventListener {
    private lateinit var player: SimpleExoPlayer
    private lateinit var playerView: PlayerView
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Set in initializePlayer and left null when there is no argument or no DocumentFile for the
     * URI; share and save-or-delete then do nothing.
     */
    private var video: DocumentFile? = null
    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * OnClickItemListener fails there with a ClassCastException.
     */
    private var onClickItemListener: OnClickItemListener? = null

    @Inject
    lateinit var filesHelper: FilesHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read only in onCreateOptionsMenu, where Utils uses it to pick the log-in or log-out menu
        // item.
        sharedPreferences = requireContext().getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_video_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerView = view.findViewById(R.id.videoPv)
        initializePlayer()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_preview_screen, menu)

        Utils.setLogInOrOutMenuItem(menu, sharedPreferences, resources)

        // Files already saved in the app folder can be deleted, others can be downloaded
        val isFileExistInMyFolder: Boolean = if (video != null) {
            // A null absolute path counts as not saved, so the button shows download. Only a path
            // containing the save-folder segment switches it to delete.
            video!!.getAbsolutePath(requireContext().applicationContext)
                    ?.contains("/Baseplay Status Saver") == true

        } else false

        menu.findItem(R.id.saveDeleteButton).setIcon(if (isFileExistInMyFolder) R.drawable.ic_delete else R.drawable.ic_download)

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initializePlayer() {
        // Built before the argument checks so that onPause, onResume and onDestroy never touch an
        // uninitialised lateinit player. A new view replaces the player of the previous one.
        if (this::player.isInitialized) player.release()
        player = SimpleExoPlayer.Builder(requireContext()).build()
        val dataSourceFactory = DefaultDataSourceFactory(
            requireContext(),
            Util.getUserAgent(requireContext(), "CloudinaryExoplayer")
        )

        // A missing argument and a URI that gives no DocumentFile both end in goToPreviousScreen,
        // and the player built above stays unbound.
        arguments?.getString("ARG_VIDEO")?.let { videoString ->
            val videoUri: Uri = Uri.parse(videoString)
            video = videoUri.toDocumentFile(requireContext())

            video?.let {
                val mediaSource: MediaSource =
                    ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.Builder().setUri(it.uri).build())

                // The view gets the player before the source is set, so frames render as soon as
                // preparation finishes.
                playerView.player = player
                player.setMediaSource(mediaSource)
                // Prepare starts buffering. Playback begins only once playWhenReady is true, which
                // onResume sets.
                player.prepare()

                player.addListener(this)
            } ?: goToPreviousScreen()
        } ?: goToPreviousScreen()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Released in onDestroy, not onDestroyView, so the player outlives the view while the
        // fragment stays alive; a recreated view releases it in initializePlayer.
        player.release()
    }

    override fun onPause() {
        super.onPause()

        // Pausing keeps the buffered position, so onResume continues from the same point.
        player.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()

        player.playWhenReady = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.shareButton -> {
                video?.let {
                    Utils.shareFile(requireContext(), it)
                }
            }

            R.id.saveDeleteButton -> {
                // The same folder test as in onCreateOptionsMenu runs again on each tap. As long
                // as video is unchanged, the action matches the icon shown.
                val isFileExistInMyFolder: Boolean =
                    video?.getAbsolutePath(requireContext().applicationContext)
                        ?.contains("/Baseplay Status Saver") == true

                if (isFileExistInMyFolder) {
                    MyAlert.create(requireContext())
                        .setTitle(getString(R.string.delete))
                        .setMessage(getString(R.string.delete_desc))
                        .setOkButton(getString(R.string.yes)) {
                            // A file that was not removed keeps the screen open, with no snackbar.
                            video?.let { onClickItemListener?.onClickDelete(File(it.getAbsolutePath(requireContext()))) }
                            // DocumentFile.delete returns false when nothing was removed. A null
                            // video gives null, so both cases stop here.
                            if (video?.delete() != true) return@setOkButton
                            goToPreviousScreen()
                            // The snackbar message goes as a broadcast on the application context
                            // because this fragment is leaving the screen.
                            Utils.sendSnackBarBroadcast(requireContext().applicationContext, getString(R.string.delete_toast))
                        }
                        .setCancelButton(getString(R.string.no)) { }
                        .setCancelable(false)
                } else {
                    video?.let {
                        // Copies the file to the gallery, then tells the host that a download
                        // happened.
                        filesHelper.copyFileToGallery(it)
                        onClickItemListener?.onClickDownload()
                    }
                }
            }
        }
        // Handled items still fall through to the superclass result rather than returning true.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pops the current navigation destination. The Boolean result of popBackStack is ignored by
     * every caller.
     */
    private inline fun goToPreviousScreen() =  findNavController().popBackStack()

    override fun onAttach(context: Context) {
        onClickItemListener = context as OnClickItemListener
        val params = ParametersBuilder().apply {
            param("screen_name", this@VideoPreviewFragment.javaClass.simpleName)
            param("screen_class", this@VideoPreviewFragment.javaClass.name)
        }
        // Logs a "screen_view" event with the fragment's simple and full class names on every
        // attach.
        Firebase.analytics.logEvent("screen_view", params.bundle)
        super.onAttach(context)
    }

}
