/*
 * Loads the image into the preview view with Glide and builds the toolbar menu; its save-or-delete
 * icon comes from the folder test in isFileExistInMyFolder. Saving goes through the injected
 * FilesHelper and then tells the host activity. Deleting, after confirmation, tells the host
 * first, then deletes the file; on success it leaves the screen and broadcasts a snackbar message.
 * The host activity must implement OnClickItemListener, because onAttach casts it to that type.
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
import android.widget.ImageView
import androidx.documentfile.provider.DocumentFile
import androidx.navigation.fragment.findNavController
import com.anggrayudi.storage.extension.toDocumentFile
import com.anggrayudi.storage.file.getAbsolutePath
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.weltavex.statussaver.R
import com.weltavex.statussaver.home.OnClickItemListener
import com.weltavex.statussaver.utils.FilesHelper
import com.weltavex.statussaver.utils.MyAlert
import com.weltavex.statussaver.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

/**
 * Shows the image of ARG_IMAGE (a URI string); share, and save or delete by the same folder rule
 * as the video preview.
 */
@AndroidEntryPoint
class ImagePreviewFragment : Hilt_ImagePreviewFragment() {
    /**
     * Read when the menu is built to set the log-in or log-out item, so it must be assigned in
     * onCreate before that.
     */
    private lateinit var sharedPreferences: SharedPreferences

    private var image: DocumentFile? = null
    private var onClickItemListener: OnClickItemListener? = null

    @Inject
    lateinit var filesHelper: FilesHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = requireContext().getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
        // Without this call, the menu and item callbacks below are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_image_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument, or a URI that does not resolve to a DocumentFile, leaves image null.
        image = arguments?.getString("ARG_IMAGE")?.let { Uri.parse(it).toDocumentFile(requireContext()) }
        // With no image there is nothing to show, so the screen pops itself right away.
        image?.let {
            Glide.with(this).load(it.uri).into(view.findViewById<ImageView>(R.id.imagePreview))
        } ?: findNavController().popBackStack()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_preview_screen, menu)
        Utils.setLogInOrOutMenuItem(menu, sharedPreferences, resources)
        // The icon is chosen each time the menu is built, using the same path test as the click
        // handler below.
        menu.findItem(R.id.saveDeleteButton).setIcon(if (isFileExistInMyFolder()) R.drawable.ic_delete else R.drawable.ic_download)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.shareButton -> image?.let { Utils.shareFile(requireContext(), it) }

            R.id.saveDeleteButton -> if (isFileExistInMyFolder()) {
                MyAlert.create(requireContext())
                    .setTitle(getString(R.string.delete))
                    .setMessage(getString(R.string.delete_desc))
                    .setOkButton(getString(R.string.yes)) {
                        image?.let {
                            // The host is told before the delete is attempted, so it gets the path
                            // even if the delete then fails. The File is built while the document
                            // still exists.
                            onClickItemListener?.onClickDelete(File(it.getAbsolutePath(requireContext())))
                            // On a failed delete, the screen stays open and no message is shown.
                            if (!it.delete()) return@setOkButton
                        }
                        findNavController().popBackStack()
                        Utils.sendSnackBarBroadcast(requireContext().applicationContext, getString(R.string.delete_toast))
                    }
                    .setCancelButton(getString(R.string.no)) { }
                    .setCancelable(false)
            } else {
                image?.let {
                    filesHelper.copyFileToGallery(it)
                    onClickItemListener?.onClickDownload()
                }
            }
        }
        // Every item, including those handled above, is passed on to super.
        return super.onOptionsItemSelected(item)
    }

    // Saved files are the ones under the app's download folder.
    private fun isFileExistInMyFolder() =
        image?.getAbsolutePath(requireContext().applicationContext)?.contains("/Baseplay Status Saver") == true

    override fun onAttach(context: Context) {
        // Throws ClassCastException at attach time if the hosting activity does not implement
        // OnClickItemListener.
        onClickItemListener = context as OnClickItemListener
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, this@ImagePreviewFragment.javaClass.simpleName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@ImagePreviewFragment.javaClass.name)
        }
        // super.onAttach is where the Hilt base injects filesHelper, so filesHelper cannot be used
        // above this line.
        super.onAttach(context)
    }
}
