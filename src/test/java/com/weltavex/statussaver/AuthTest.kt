/*
 * Drives login through the UI against the auth server that AppStart starts. It covers OTP requests
 * by phone and email, verification, token and subscription storage, logout, token refresh on
 * relaunch, and error toasts. requestOtp opens the login screen and submits a user, enterOtp fills
 * in and submits a code, and logIn chains the two with the code the server recorded. Server
 * answers arrive on other threads, so the helpers poll with waitFor instead of a single idle.
 */
package com.weltavex.statussaver

import android.net.ConnectivityManager
import android.widget.EditText
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.weltavex.statussaver.ui.activity.AuthActivity
import com.weltavex.statussaver.ui.activity.MainActivity
import com.weltavex.statussaver.ui.fragment.auth.VerifyOTPFragment
import com.weltavex.statussaver.utils.NoConnectionException
import com.weltavex.statussaver.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own server,
     * temp folder and cleared state.
     */
    private val start = AppStart()
    private val phone = "15551234567"

    /**
     * Returns the fragment currently shown in the auth nav host.
     */
    private fun shown(auth: AuthActivity): Fragment =
        (auth.supportFragmentManager.findFragmentById(R.id.authNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Opens the login screen from the menu and asks for a code for the user. */
    private fun requestOtp(main: MainActivity, user: String, email: Boolean = false): AuthActivity {
        shadowOf(main).clickMenuItem(R.id.loginMenu)
        val auth = start.next(main, AuthActivity::class.java).get()
        val login = shown(auth).requireView()
        // Selecting the email option switches the request to the email id type.
        if (email) login.findViewById<RadioGroup>(R.id.radioGroup).check(R.id.radioEmail)
        login.findViewById<EditText>(R.id.edtPhoneOrEmail).setText(user)
        start.idle()
        // Confirms that the entered text counts as valid input before submitting.
        assertTrue(login.findViewById<android.view.View>(R.id.btnContinue).isEnabled)
        login.findViewById<android.view.View>(R.id.btnContinue).performClick()
        // The verify screen appears only after the server has answered the OTP request.
        start.waitFor { shown(auth) is VerifyOTPFragment }
        return auth
    }

    private fun enterOtp(auth: AuthActivity, otp: String) {
        val verify = shown(auth).requireView()
        verify.findViewById<EditText>(R.id.otpView).setText(otp)
        start.idle()
        verify.findViewById<android.view.View>(R.id.btnContinue).performClick()
    }

    private fun logIn(main: MainActivity, user: String): AuthActivity {
        val auth = requestOtp(main, user)
        // sentOtps holds the code the server sent to each user, so this logs in with the correct
        // one.
        enterOtp(auth, start.server.sentOtps[user]!!)
        // AuthActivity finishing signals that verification succeeded.
        start.waitFor { auth.isFinishing }
        return auth
    }

    private fun loginTitle(main: MainActivity) = shadowOf(main).optionsMenu.findItem(R.id.loginMenu).title.toString()

    @Test
    fun phoneLoginStoresTheTokenAndOffersLogOut() {
        val main = start.start().get()
        assertEquals(main.getString(R.string.login), loginTitle(main))

        logIn(main, phone)

        assertTrue(Utils.getJWTToken(start.prefs).isNotEmpty())
        // The default is true, so reading false proves that false was actually stored, not that
        // the key is missing.
        assertFalse(start.prefs.getBoolean("SHARED_IS_SUBSCRIBED_USER", true))
        assertEquals(main.getString(R.string.user_not_subscribed), ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(start.app).broadcastIntents.any { it.action == "LOGIN_OR_OUT_BROADCAST" })
        start.idle()
        // The menu title changes only after idle has let the login broadcast be handled.
        assertEquals(main.getString(R.string.logout), loginTitle(main))
    }

    @Test
    fun aPaidUserIsReportedSubscribed() {
        // The user is marked as paid before logging in, so the token the server issues reports
        // payment.
        start.server.markPaid(phone)
        val main = start.start().get()
        logIn(main, phone)

        assertTrue(start.prefs.getBoolean("SHARED_IS_SUBSCRIBED_USER", false))
        assertEquals(main.getString(R.string.successfully_logged_in), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongOtpShowsTheServersMessageAndAnEmptyOneAsksNothing() {
        val auth = requestOtp(start.start().get(), phone)
        // Picks a code that differs from the one sent: 4321 if the server sent 1234, otherwise
        // 1234.
        val wrong = if (start.server.sentOtps[phone] == "1234") "4321" else "1234"
        enterOtp(auth, wrong)
        start.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Wrong OTP"))
        assertFalse(auth.isFinishing)

        // The request count is recorded here so that the empty-code check can prove no request was
        // sent.
        val requests = start.server.server.requestCount
        enterOtp(auth, "")
        start.idle()
        // An empty code is rejected on the device with WRONG_OTP, and no request reaches the
        // server.
        assertEquals("WRONG_OTP", ShadowToast.getTextOfLatestToast())
        assertEquals(requests, start.server.server.requestCount)
    }

    @Test
    fun emailLoginSendsTheEmailIdType() {
        requestOtp(start.start().get(), "user@example.com", email = true)

        // The first recorded request is the OTP request, so its body shows what login sent.
        val body = start.server.server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"id_type\":\"email\"") && body.contains("\"email\":\"user@example.com\"")
            && !body.contains("\"token\""))
    }

    @Test
    fun logOutClearsTokenAndSubscription() {
        val main = start.start().get()
        logIn(main, phone)
        start.idle()

        shadowOf(main).clickMenuItem(R.id.loginMenu)
        start.clickDialog(R.id.okBtn)

        assertEquals("", Utils.getJWTToken(start.prefs))
        // Logout removes the key entirely instead of storing false.
        assertFalse(start.prefs.contains("SHARED_IS_SUBSCRIBED_USER"))
        assertEquals(main.getString(R.string.login), loginTitle(main))
    }

    @Test
    fun aRestartWithAStoredTokenRefreshesIt() {
        logIn(start.start().get(), phone)
        val token = Utils.getJWTToken(start.prefs)

        // Relaunching with a stored token is expected to fetch a new one; the test polls until the
        // stored token changes.
        start.launch()
        start.waitFor { Utils.getJWTToken(start.prefs) != token }

        assertNotEquals(token, Utils.getJWTToken(start.prefs))
        // After the refresh, the splash screen continues to MainActivity.
        assertTrue(shadowOf(start.splash.get()).nextStartedActivity.component!!.className.endsWith("MainActivity"))
    }

    @Test
    fun serverDownGivesUnknownErrorAndNoNetworkTheInterceptorsMessage() {
        val main = start.start().get()
        // With the server stopped, the request fails, and the app reports UNKNOWN_ERROR.
        start.server.server.shutdown()
        shadowOf(main).clickMenuItem(R.id.loginMenu)
        val auth = start.next(main, AuthActivity::class.java).get()
        val login = shown(auth).requireView()
        login.findViewById<EditText>(R.id.edtPhoneOrEmail).setText(phone)
        start.idle()
        login.findViewById<android.view.View>(R.id.btnContinue).performClick()
        start.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("UNKNOWN_ERROR", ShadowToast.getTextOfLatestToast())

        val connectivity = start.app.getSystemService(ConnectivityManager::class.java)
        // Clearing the capabilities of the active network makes the app see no connection, so the
        // message comes from NoConnectionException instead.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        login.findViewById<android.view.View>(R.id.btnContinue).performClick()
        // Waits for a toast different from the first error before checking it.
        start.waitFor { ShadowToast.getTextOfLatestToast() != "UNKNOWN_ERROR" }
        assertEquals(NoConnectionException().message, ShadowToast.getTextOfLatestToast())
    }
}
