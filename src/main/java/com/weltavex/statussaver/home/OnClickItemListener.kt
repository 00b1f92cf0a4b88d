package com.weltavex.statussaver.home

import java.io.File

/**
 * Told when a status has been saved or deleted.
 */
interface OnClickItemListener {
    /**
     * Called once a status has been copied to the gallery.
     */
    fun onClickDownload()
    /**
     * file is the path of the status being deleted.
     */
    fun onClickDelete(file: File)
}
