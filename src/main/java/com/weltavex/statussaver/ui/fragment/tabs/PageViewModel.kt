/*
 * Holds the files for a tab page. fetchFiles loads files of the given type from statusProvider
 * into listItems, which getListLiveData exposes. Separately, setImageList and setVideoList fill
 * two lists, and setIndex picks which one listToBeShown follows.
 */
package com.weltavex.statussaver.ui.fragment.tabs

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weltavex.statussaver.utils.StatusProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PageViewModel @Inject constructor(
    val statusProvider: StatusProvider
) : ViewModel() {

    /**
     * Has no starting value, so listToBeShown emits nothing until setIndex posts one.
     */
    private val _index = MutableLiveData<Int>()
    private val listItems = MutableLiveData<ArrayList<DocumentFile>>()

    private val imagesFileList = MutableLiveData<ArrayList<DocumentFile>>()
    private val videosFileList = MutableLiveData<ArrayList<DocumentFile>>()

    // Index 1 shows images, any other index shows videos
    val listToBeShown : LiveData<ArrayList<DocumentFile>> = Transformations.switchMap(_index) {
        // Follows the chosen list, so lists set after setIndex still reach the screen.
        if(it == 1) {
            imagesFileList
        } else {
            videosFileList
        }
    }

   fun getListLiveData(): LiveData<ArrayList<DocumentFile>> {
        return listItems
    }

    fun setIndex(index: Int) {
        // postValue applies later on the main thread, so if several calls come before then, only
        // the last index takes effect.
        _index.postValue(index)
    }

    fun setImageList(list : ArrayList<DocumentFile>){
        // Uses setValue, so setImageList and setVideoList must be called on the main thread.
        this.imagesFileList.value = list
    }
    fun setVideoList(list : ArrayList<DocumentFile>){
        this.videosFileList.value = list
    }

    fun fetchFiles(type: Int) {
        viewModelScope.launch {
            listItems.postValue(statusProvider.getStatuses(type))
        }
    }
}
