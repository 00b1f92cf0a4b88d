/*
 * Copies a status file given as a DocumentFile into a "Baseplay Status Saver" folder under
 * Downloads. It then registers the copy with the gallery and broadcasts a saved message.
 * copyFileToGallery picks one of two routes: a MediaStore insert followed by a stream copy, or a
 * direct file copy to a path on external storage. Both routes end in onImageSaved with the new
 * copy's Uri.
 */
package com.weltavex.statussaver.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import com.anggrayudi.storage.file.fullName
import com.anggrayudi.storage.file.mimeType
import com.anggrayudi.storage.file.openInputStream
import com.anggrayudi.storage.file.toRawFile
import com.weltavex.statussaver.R
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import org.apache.commons.io.FileUtils

class FilesHelper(private val context: Context) {

    fun copyFileToGallery(image: DocumentFile) {
        // True selects the MediaStore route; false selects the direct file path route.
        if (isGreaterThenAndroid10()) {
            saveFileGreaterThenAndroid10(image)
        } else {
            saveFileLessThenAndroid10(image)
        }
    }

    private fun saveFileGreaterThenAndroid10(image: DocumentFile) {
        val contentValues = ContentValues().apply {
            put(
                MediaStore.Images.Media.DISPLAY_NAME, image.name)
            put(
                MediaStore.Images.Media.MIME_TYPE, image.mimeType)
            // RELATIVE_PATH places the entry in Downloads/Baseplay Status Saver without a raw file
            // path.
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS + "/Baseplay Status Saver"
            )
        }
        val contentResolver = context.contentResolver
        // A null from insert, openOutputStream or openInputStream ends the method silently, so no
        // gallery update or saved message follows.
        val imageUri = context.contentResolver.insert(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            contentValues
        ) ?: return
        val imageOutStream = contentResolver.openOutputStream(imageUri) ?: return
        val readStream = image.openInputStream(context) ?: return
        // The nested use calls close the output stream, then the input stream, even if the copy
        // throws.
        readStream.use { imageOutStream.use { out -> it.copy(out) } }
        onImageSaved(imageUri)
    }

    private fun InputStream.copy(out: OutputStream) {
        // DEFAULT_BUFFER_SIZE is 8192 bytes, so a 20,000-byte file is written in three chunks:
        // 8192, 8192 and 3616 bytes.
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var bytes = read(buffer)
        // A read of 0 or -1 ends the loop; the caller closes the streams.
        while (bytes > 0) {
            out.write(buffer, 0, bytes)
            bytes = read(buffer)
        }
    }

    private fun saveFileLessThenAndroid10(image: DocumentFile) {
        val imagePath =
            Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "//Baseplay Status Saver/" + image.fullName
        val file = File(imagePath)
        // mkdir creates only the last folder, so it relies on Downloads already existing.
        if(file.parentFile?.exists() !=true) {
            file.parentFile?.mkdir()
        }

        // FileOutputStream empties an existing target before the copy, so a file with the same
        // full name is overwritten.
        FileOutputStream(file).use { FileUtils.copyFile(image.toRawFile(context), it) }
        // A file Uri for the new copy, handed on like the MediaStore Uri in the other route.
        val imageUri = Uri.fromFile(file)
        onImageSaved(imageUri)
    }

    /**
     * Final step shared by both routes; the broadcast goes through the application context.
     */
    private fun onImageSaved(imageUri: Uri) {
        Utils.addToGallery(context, imageUri)
        Utils.sendSnackBarBroadcast(context.applicationContext, context.getString(R.string.saved_toast))
    }
}
