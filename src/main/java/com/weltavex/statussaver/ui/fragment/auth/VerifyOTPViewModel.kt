/*
 * Checks the code held in otp, then sends it with token to the repository in a coroutine,
 * publishing the returned header through onTokenReceived or an error message through toastMessage.
 */
package com.weltavex.statussaver.ui.fragment.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class VerifyOTPViewModel : BaseViewModel(){
    val otp = MutableLiveData<String>("")
    var phoneOrEmail = ""
    var token = ""

    val onTokenReceived =  MutableLiveData<String>()

    fun verifyOTP() {
        // A null or empty code stops here, before any request and before isLoading is set.
        if(otp.value.isNullOrEmpty()){
            toastMessage.postValue("WRONG_OTP")
            return
        }

        viewModelScope.launch {
            isLoading.postValue(true)
            // Only the error path clears isLoading, so after a successful call it stays true once
            // the header is posted.
            evaluateResult(
                repository.verifyOTP(otp.value?:"", token),
                onSuccess = { header ->
                    onTokenReceived.postValue(header)
                },
                onError = { errorModel ->  
                    isLoading.postValue(false)
                    if (!errorModel.status.equals("success", true)) {
                        toastMessage.postValue(errorModel.errors?.get(0)?.message)
                    }
                }
            )
        }
    }
}
