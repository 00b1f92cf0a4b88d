// Stand-in for the sign-in server (it can't be had here), on okhttp's MockWebServer on this machine:
// POST dev/auth/login issues a 4-digit OTP per request (printed, as the SMS would carry it), GET
// dev/auth/login checks it and answers a signed JWT in x-amzn-Remapped-Authorization whose payload
// is a Subscription, and POST dev/auth/refresh exchanges a token it issued for a new one. Every
// user is unpaid unless a test calls markPaid.
package com.weltavex.statussaver.host

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AuthServer : Dispatcher() {
    val server = MockWebServer().apply { dispatcher = this@AuthServer }
    private val random = SecureRandom()
    private val key = ByteArray(32).also { random.nextBytes(it) }
    private val pending = ConcurrentHashMap<String, Pair<String, String>>()  // otp id -> (user, otp)
    private val paidUsers = ConcurrentHashMap.newKeySet<String>()
    private val gson = Gson()

    /** The last OTP sent to each user, as the user would read it. */
    val sentOtps = ConcurrentHashMap<String, String>()

    fun start(): AuthServer = apply { server.start() }

    fun markPaid(user: String) {
        paidUsers.add(user)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        return when ("${request.method} ${url.encodedPath}") {
            "POST /dev/auth/login" -> sendOtp(gson.fromJson(request.body.clone().readUtf8(), JsonObject::class.java))
            "GET /dev/auth/login" -> verify(url.queryParameter("token_id"), url.queryParameter("pin"))
            "POST /dev/auth/refresh" -> refresh(gson.fromJson(request.body.clone().readUtf8(), JsonObject::class.java))
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun sendOtp(body: JsonObject): MockResponse {
        val user = body.get(if (body.get("id_type")?.asString == "email") "email" else "msisdn")?.asString
            ?: return MockResponse().setResponseCode(400)
        val otpId = UUID.randomUUID().toString()
        val otp = (1000 + random.nextInt(9000)).toString()
        pending[otpId] = user to otp
        sentOtps[user] = otp
        println("AuthServer: OTP for $user is $otp")
        return json(mapOf("status" to "success", "attributes" to attributes(otpId, false)))
    }

    private fun verify(otpId: String?, pin: String?): MockResponse {
        val (user, otp) = pending[otpId] ?: return error(otpId, "The code has expired, please ask for a new one")
        if (otp != pin) return error(otpId, "Wrong OTP, please check the code and try again")
        pending.remove(otpId)
        return json(mapOf("status" to "success", "attributes" to attributes(otpId!!, true)))
            .addHeader("x-amzn-Remapped-Authorization", token(user))
    }

    private fun refresh(body: JsonObject): MockResponse {
        val user = body.get("token")?.asString?.let { userOf(it) } ?: return MockResponse().setResponseCode(401)
        return json(mapOf("status" to "success", "attributes" to mapOf("token" to token(user))))
    }

    private fun attributes(otpId: String, authenticated: Boolean) = mapOf(
        "is_authenticated" to authenticated, "otp_id" to otpId, "reason" to null, "should_add_mail" to false
    )

    private fun error(otpId: String?, message: String) = json(mapOf(
        "status" to "error", "attributes" to attributes(otpId ?: "", false),
        "errors" to listOf(mapOf("message" to message, "name" to "WRONG_OTP", "stack" to ""))
    ))

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun token(user: String): String {
        val payload = mapOf(
            "billing" to mapOf("amount" to 0, "currency" to "EUR", "free_premium_items" to 0,
                "frequency" to "monthly", "has_paid" to paidUsers.contains(user)),
            "_id" to UUID.nameUUIDFromBytes(user.toByteArray()).toString(),
            "msisdn" to (user.toLongOrNull() ?: 0L),
            "operator" to mapOf("endpoint" to 0, "network" to 0, "service" to 0),
            "product" to 1,
            "settings" to mapOf("country" to 0, "language" to "en"),
            "stripe" to mapOf("stripe_customer_id" to null, "stripe_customer_portal_link" to null, "stripe_email" to null),
            "user_id" to user,
            "iat" to System.currentTimeMillis() / 1000,
            "jti" to UUID.randomUUID().toString()
        )
        val unsigned = encode("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + encode(gson.toJson(payload).toByteArray())
        return unsigned + "." + encode(sign(unsigned))
    }

    /** The user of a token this server signed, or null. */
    private fun userOf(token: String): String? {
        val parts = token.split(".")
        if (parts.size != 3 || encode(sign(parts[0] + "." + parts[1])) != parts[2]) return null
        return gson.fromJson(String(Base64.getUrlDecoder().decode(parts[1])), JsonObject::class.java).get("user_id").asString
    }

    private fun sign(data: String) = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(key, "HmacSHA256"))
        doFinal(data.toByteArray())
    }

    private fun encode(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}
