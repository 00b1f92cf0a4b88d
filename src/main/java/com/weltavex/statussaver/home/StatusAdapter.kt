/*
 * Holds the DocumentFiles of one tab and binds each to a cell. Glide loads the thumbnail from the
 * file's URI, and the file's path decides whether the corner button saves or deletes. A save
 * copies the file through the injected FilesHelper and then tells the listener. A delete asks for
 * confirmation, removes the file and its row, broadcasts a snackbar message, and passes the
 * listener a File for the removed path. Without a listener set, both actions still run but no one
 * is notified.
 */
package com.weltavex.statussaver.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.documentfile.provider.DocumentFile
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.anggrayudi.storage.file.getAbsolutePath
import com.bumptech.glide.Glide
import com.weltavex.statussaver.R
import com.weltavex.statussaver.utils.FilesHelper
import com.weltavex.statussaver.utils.MyAlert
import com.weltavex.statussaver.utils.Utils
import java.io.File

/**
 * The grid of one statuses tab. A tap opens the preview; the corner button saves a status, or
 * deletes one that is already in the app's download folder.
 */
class StatusAdapter(
    private val context: Context,
    private val filesHelper: FilesHelper
) : RecyclerView.Adapter<StatusAdapter.MyViewHolder>() {

    /**
     * The backing list for the grid; only addAll and a confirmed delete change it.
     */
    private val list: ArrayList<DocumentFile> = ArrayList()
    private var onClickItemListener: OnClickItemListener? = null

    fun setOnClickDownloadListener(listener: OnClickItemListener) {
        onClickItemListener = listener
    }

    /**
     * Replaces the whole list rather than appending to it, so an empty argument clears the grid.
     * notifyDataSetChanged redraws every row because no per-item difference is computed.
     */
    fun addAll(files: ArrayList<DocumentFile>) {
        list.clear()
        list.addAll(files)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imgStatus: ImageView = view.findViewById(R.id.imgStatus)
        private val btnSaveDelete: ImageButton = view.findViewById(R.id.btnSaveDelete)

        fun bind(file: DocumentFile) {
            Glide.with(context).load(file.uri).into(imgStatus)
            // The same folder rule as the previews: files under the app's folder are saved ones.
            val isSaved = file.getAbsolutePath(context).contains("/Baseplay Status Saver")
            btnSaveDelete.setImageResource(if (isSaved) R.drawable.ic_delete else R.drawable.ic_download)
            btnSaveDelete.setOnClickListener {
                if (isSaved) delete(file) else {
                    filesHelper.copyFileToGallery(file)
                    onClickItemListener?.onClickDownload()
                }
            }
            itemView.setOnClickListener {
                val navController = it.findNavController()
                // Ignores taps once navigation has left the list, for example a second quick tap.
                // Both actions exist only from listFragment, and navigating with them from another
                // destination would throw.
                if (navController.currentDestination?.id != R.id.listFragment) return@setOnClickListener
                // A null or non-video MIME type falls through to the image preview. In both cases
                // the URI is passed as a string argument.
                if (file.type?.startsWith("video/") == true) {
                    navController.navigate(R.id.action_listFragment_to_videoPreviewFragment, bundleOf("ARG_VIDEO" to file.uri.toString()))
                } else {
                    navController.navigate(R.id.action_listFragment_to_imagePreviewFragment, bundleOf("ARG_IMAGE" to file.uri.toString()))
                }
            }
        }
    }

    /**
     * Nothing is removed until Yes is pressed; No does nothing.
     */
    private fun delete(file: DocumentFile) {
        MyAlert.create(context)
            .setTitle(context.getString(R.string.delete))
            .setMessage(context.getString(R.string.delete_desc))
            .setOkButton(context.getString(R.string.yes)) {
                // The path is captured before deleting, so the listener receives the location of
                // the file that was removed.
                val deleted = File(file.getAbsolutePath(context))
                // When delete returns false, the row stays and neither the message nor the
                // callback follows.
                if (file.delete()) {
                    // Finds the row by its file rather than the position it was bound at, since
                    // rows above it may have been removed since then.
                    val position = list.indexOf(file)
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    Utils.sendSnackBarBroadcast(context.applicationContext, context.getString(R.string.delete_toast))
                    onClickItemListener?.onClickDelete(deleted)
                }
            }
            .setCancelButton(context.getString(R.string.no)) { }
            .setCancelable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_status_item, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
