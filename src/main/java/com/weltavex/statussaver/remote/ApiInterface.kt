/*
 * Declares the Retrofit endpoints for the login flow: requesting an OTP, verifying the PIN and
 * refreshing a token. Each call suspends and returns the raw Response, so status and body checks
 * fall to the caller, which in this package is internetHandler.
 */
package com.weltavex.statussaver.remote

import com.weltavex.statussaver.model.GetOTPTokenRequestBody
import com.weltavex.statussaver.model.GetOtpLoginModel
import com.weltavex.statussaver.model.RefreshTokenRequestModel
import com.weltavex.statussaver.model.RefreshTokenResponseModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {

    @POST("dev/auth/login")
    suspend fun getOtpToken(
        @Body body: GetOTPTokenRequestBody
    ): Response<GetOtpLoginModel>

    /**
     * Uses the same path as getOtpToken but as a GET with query parameters; id_type and domain
     * have defaults, so callers pass only pin and token_id.
     */
    @GET("dev/auth/login")
    suspend fun verifyOTP(
        @Query("pin") pin: String,
        @Query("token_id") token_id: String,
        @Query("id_type") id_type: String = "msisdn",
        @Query("domain") domain: String = "com.weltavex.statussaver"
    ): Response<GetOtpLoginModel>

    @POST("dev/auth/refresh")
    suspend fun refreshToken(
        @Body body: RefreshTokenRequestModel
    ): Response<RefreshTokenResponseModel>
}
