/*
 * Lists status media as DocumentFiles from one of two sources: a saved-statuses folder under
 * Downloads when type is 15, or the WhatsApp statuses location otherwise. The latter is read
 * through a stored tree URI when isGreaterThenAndroid10 holds and as a plain directory otherwise.
 * Plain directories go through addToList, which merges files and orders them newest first.
 */
package com.weltavex.statussaver.utils

import android.content.Context
import android.os.Environment
import android.util.Log

import androidx.documentfile.provider.DocumentFile

import com.anggrayudi.storage.file.toDocumentFile

import java.io.File

class StatusProvider(private val context: Context) {
    private val TAG = StatusProvider::class.java.simpleName
    private val sharedPreferences = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)

    /**
     * Function contains logic to load statuses from directory
     */
    fun getStatuses(type: Int): ArrayList<DocumentFile> {
        // Wraps the result in a new ArrayList; a missing source yields an empty list.
        return ArrayList(if (type == 15) getSavedStatuses() else loadStatuses())
    }

    private fun loadStatuses(): List<DocumentFile> {
        val result: List<DocumentFile>
        //reference to statuses directory
        if (isGreaterThenAndroid10()) {
            // Without a stored tree URI there is nothing to read, so the result is empty; files
            // here keep listFiles order and are not sorted.
            val currentStatusSaverUri = Utils.getWhatsAppUri(sharedPreferences) ?: return emptyList()
            val documentFile = DocumentFile.fromTreeUri(context, currentStatusSaverUri)
            result = documentFile?.listFiles()?.toList() ?: emptyList()
        } else {
            result = addToList(arrayListOf(File(Environment.getExternalStorageDirectory().toString() +Utils.WHATSAPP_STATUSES_LOCATION)))
        }
        return result
    }


    /**
     * Function contains logic to load saved statuses
     * from file directory
     */
    private fun getSavedStatuses(): List<DocumentFile> {
        //reference to Saved Status Folder
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ?: return emptyList()
        val file = arrayListOf(File(directory.absolutePath + "/Baseplay Status Saver"))
        Log.d("MyTag", "getSavedStatuses: $file")
        return addToList(file)
    }

    /**
     * Helper Function collecting the files of the given directories,
     * newest first, as DocumentFiles
     */
    private fun addToList(dirs: ArrayList<File>): List<DocumentFile> {
        val fList: MutableList<File?> = ArrayList()
        for (path in dirs) {
            // Missing directories, and those where listFiles returns null, are skipped rather than
            // failing the listing.
            if (!path.exists()) continue
            val files = path.listFiles() ?: continue
            fList.addAll(files)
        }
        // Sorts by File.lastModified before converting, so times 300, 100, 200 come out as 300,
        // 200, 100; mapNotNull drops files that cannot be converted.
        return fList.sortedByDescending { it!!.lastModified() }
            .mapNotNull { it!!.toDocumentFile(context) }
    }
}
