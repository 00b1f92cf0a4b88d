/*
 * Implements Repository by building request objects for ApiInterface and wrapping every call in
 * internetHandler. Failed or bodiless responses and thrown exceptions therefore come back as
 * MyResult errors rather than throwing.
 */
package com.weltavex.statussaver.remote

import com.weltavex.statussaver.model.GetOTPTokenRequestBody
import com.weltavex.statussaver.model.RefreshTokenRequestModel

class RepositoryIMPL (
    private val apiInterface: ApiInterface
):Repository{
    override suspend fun getOtpToken(phoneOrEmail: String, typeId: String, token: String?) =
        internetHandler {
            apiInterface.getOtpToken(
                GetOTPTokenRequestBody(
                    domain = if (typeId == "email") "portal.example" else "com.weltavex.statussaver",
                    msisdn = if (typeId == "msisdn") phoneOrEmail else null,
                    email = if (typeId == "email") phoneOrEmail else null,
                    idType = typeId,
                    token = token
                )
            )
        }

    override suspend fun verifyOTP(otp: String, token: String) =
        internetHandler {
            // id_type and domain are not passed, so verification always sends "msisdn" and the app
            // domain, whatever typeId the OTP was requested with.
            apiInterface.verifyOTP(pin = otp, token_id = token)
        }

    override suspend fun refreshToken(token: String) = internetHandler {
        apiInterface.refreshToken(RefreshTokenRequestModel(refreshToken = token))
    }
}
