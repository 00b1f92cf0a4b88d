package com.weltavex.statussaver.ui.fragment.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weltavex.statussaver.MyApplication
import com.weltavex.statussaver.remote.ApiClient
import com.weltavex.statussaver.remote.Repository
import com.weltavex.statussaver.remote.RepositoryIMPL
import com.weltavex.statussaver.utils.MyResult
import com.weltavex.statussaver.utils.Status

/**
 * The API repository and the loading and message state that the screens over it observe.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Each view model builds its own client, using the base URL in effect when it is created.
     */
    val repository: Repository = RepositoryIMPL(ApiClient.create(MyApplication.appContext))

    val isLoading = MutableLiveData(false)

    val toastMessage = MutableLiveData<String?>()

    /**
     * A result with a body goes to liveData and onSuccess; a failed call hides loading and posts
     * its message.
     */
    fun <T> evaluateResult(result: MyResult<T>, liveData: MutableLiveData<T>?, onSuccess: (T) -> Unit) {
        // A success with null data counts as a failure.
        if (result.status == Status.SUCCESS && result.data != null) {
            // postValue delivers later on the main thread, so onSuccess runs before observers see
            // the value.
            liveData?.postValue(result.data)
            onSuccess(result.data)
        } else showError(result.message)
    }

    /**
     * A result that carries the authorization header goes to onSuccess with it; an answer without
     * it goes to onError with its body, and a failed call hides loading and posts its message.
     */
    fun <T> evaluateResult(result: MyResult<T>, onSuccess: (String) -> Unit, onError: (T) -> Unit) {
        when {
            // A non-empty header counts as success even when a body is also present.
            result.status == Status.SUCCESS && !result.headerToken.isNullOrEmpty() -> onSuccess(result.headerToken)
            result.status == Status.SUCCESS && result.data != null -> onError(result.data)
            else -> showError(result.message)
        }
    }

    private fun showError(message: String?) {
        isLoading.postValue(false)
        // Always hides loading; a null message is shown as "UNKNOWN_ERROR".
        toastMessage.postValue(message ?: "UNKNOWN_ERROR")
    }
}
