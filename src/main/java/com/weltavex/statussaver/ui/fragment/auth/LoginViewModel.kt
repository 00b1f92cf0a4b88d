/*
 * Holds the login form state as LiveData and requests a one-time code for the entered phone number
 * or email. Typed text drives whether Continue is enabled, and the radio selection id drives the
 * email flag. getOTPCode calls the repository on the IO dispatcher and passes the result to
 * evaluateResult. Its callback posts the returned otp id to showOTPScreen, or an error key to
 * toastMessage.
 */
package com.weltavex.statussaver.ui.fragment.auth

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : BaseViewModel() {

    /**
     * Starts empty; a non-empty value is the otp id from a successful request.
     */
    val showOTPScreen = MutableLiveData("")

    val phoneNumberOrEmail = MutableLiveData("")

    /**
     * True only for text with a non-whitespace character, so "  " leaves Continue disabled.
     */
    val isContinueButtonEnabled: LiveData<Boolean> = Transformations.map(phoneNumberOrEmail) {
        !it.isNullOrBlank()
    }

    private val selectedItem = MutableLiveData(0)

    /**
     * Only id 1 means email; the initial 0, or any other id, gives false.
     */
    val isEmailSelected: LiveData<Boolean> = Transformations.map(selectedItem) {
        it == 1
    }

    fun onRadioSelectionChanged(id: Int) {
        // postValue lets any thread call this; the new id reaches observers later, on the main
        // thread.
        selectedItem.postValue(id)
    }

    fun getOTPCode(phoneNumber: String, typeId: String, token: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // This block runs on an IO thread, so every update here uses postValue rather than
                // setValue.
                isLoading.postValue(true)
                val myResult =
                    repository.getOtpToken(
                        phoneOrEmail = phoneNumber,
                        typeId = typeId,
                        token = token
                    )

                evaluateResult(
                    myResult, liveData = null
                ) { result ->
                    try {
                        Log.i("MyTAG", "getOTPCode: without result")
                        isLoading.postValue(false)
                        Log.i("MyTAG", "getOTPCode: $result")
                        // The status check ignores case, so "SUCCESS" also passes. A success with
                        // an empty otpId is still treated as a failure and posts the
                        // "UNKNOWN_ERROR" key.
                        if (result.status.equals("success", true) && result.attributes.otpId.isNotEmpty()) {
                            Log.i(
                                "MyTAG",
                                "getOTPCode: OtpId -  ${result.attributes.otpId}"
                            )
                            showOTPScreen.postValue(result.attributes.otpId)
                        } else
                            toastMessage.postValue("UNKNOWN_ERROR")
                    } catch (e: Exception) {
                        Log.e("MyTag", "getOTPCode: ${e.message}", e)
                    }
                }
            }
        }
    }
}
