// Stand-in for the phone's MediaStore, Downloads collection only: insert() creates the file at
// <RELATIVE_PATH>/<DISPLAY_NAME>, the first folder of the path being the public directory of that
// name (as on the phone, where the app's saved-statuses list reads it), and the returned content
// URI opens that file for writing.
package com.weltavex.statussaver.host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

class DownloadsMediaStoreProvider : ContentProvider() {
    private val files = ArrayList<File>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (values == null || !uri.toString().startsWith(MediaStore.Downloads.EXTERNAL_CONTENT_URI.toString())) return null
        val (directory, path) = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).split("/", limit = 2)
        val folder = File(Environment.getExternalStoragePublicDirectory(directory), path)
        folder.mkdirs()
        val file = File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        file.createNewFile()
        synchronized(files) {
            files.add(file)
            return ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, files.size.toLong())
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = synchronized(files) { files.getOrNull(ContentUris.parseId(uri).toInt() - 1) }
            ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    /**
     * Always null here, whereas MediaStore answers queries with a cursor.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    /**
     * Removes nothing here, whereas MediaStore deletes the row and its file.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
