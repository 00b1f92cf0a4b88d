/*
 * Defines the login operations (OTP request, OTP verification and token refresh), each returning a
 * MyResult rather than a raw Response.
 */
package com.weltavex.statussaver.remote

import com.weltavex.statussaver.model.GetOtpLoginModel
import com.weltavex.statussaver.model.RefreshTokenResponseModel
import com.weltavex.statussaver.utils.MyResult

interface Repository {
    /**
     * token may be null, and typeId selects how phoneOrEmail is sent.
     */
    suspend fun getOtpToken(
        phoneOrEmail: String,
        typeId: String,
        token: String?
    ): MyResult<GetOtpLoginModel>

    suspend fun verifyOTP(
        otp: String,
        token: String
    ): MyResult<GetOtpLoginModel>

    suspend fun refreshToken(
        token: String,
    ): MyResult<RefreshTokenResponseModel>

}
