/*
 * Refreshes the JWT through the repository on viewModelScope and posts the result to newToken for
 * SplashActivity to handle.
 */
package com.weltavex.statussaver.ui.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.weltavex.statussaver.model.RefreshTokenResponseModel
import com.weltavex.statussaver.ui.fragment.auth.BaseViewModel
import com.weltavex.statussaver.utils.MyResult
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {

    val newToken = MutableLiveData<MyResult<RefreshTokenResponseModel>>()

    /**
     * isLoading is set to true here, and the activity's newToken observer resets it to false.
     */
    fun refreshToken(oldToken: String) {
        viewModelScope.launch {
            isLoading.postValue(true)
            val result = repository.refreshToken(
                oldToken
            )
            newToken.postValue(result)
        }
    }
}
