package com.weltavex.statussaver

import android.app.Activity
import android.app.Application
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.weltavex.statussaver.host.AuthServer
import com.weltavex.statussaver.host.Phone
import com.weltavex.statussaver.ui.activity.MainActivity
import com.weltavex.statussaver.ui.activity.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * Starts the app as Android does (the manifest's application, then the launcher activity) on a
 * phone made of the stand-ins in stubs/host, with a statuses folder of two images and a video.
 */
class AppStart(val referrer: String = "") {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each AppStart has its own auth server, so codes and request counts never mix between tests.
     */
    val server = AuthServer().start()
    /**
     * A new temporary folder for each instance keeps tests from seeing each other's files.
     */
    val statuses: File = Files.createTempDirectory("statuses").toFile()
    /**
     * The app's main preference file, where the tests read the token and subscription flag.
     */
    val prefs = app.getSharedPreferences("SHARED_PREF", Application.MODE_PRIVATE)!!
    lateinit var splash: ActivityController<SplashActivity>

    init {
        // Cleared so documents from an earlier test do not leak in. The network is turned back on
        // because a test may have turned it off.
        FirebaseFirestore.getInstance().clearPersistence()
        FirebaseFirestore.getInstance().enableNetwork()
        // Cleared so screen-view checks count only this test's events.
        FirebaseAnalytics.getInstance().loggedEvents.clear()
        // These ages give the newest-first order new.png, clip.mp4, old.jpg.
        status("old.jpg", 3000)
        status("new.png", 1000)
        status("clip.mp4", 2000)
        Phone.setUp(app, statuses, server, referrer)
    }

    /** A status file written [age] seconds ago. */
    fun status(name: String, age: Long) = File(statuses, name).apply {
        writeBytes(PNG)
        // lastModified is in milliseconds: an age of 3000 sets it 3,000,000 ms before now.
        setLastModified(System.currentTimeMillis() - age * 1000)
    }

    /** Launches SplashActivity and lets its two seconds of splash pass. */
    fun launch(): SplashActivity {
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Moves the clock past the two-second splash; a shorter idle leaves the splash on screen.
        idle(Duration.ofSeconds(2))
        return splash.get()
    }

    /** Launches, grants the statuses folder in the picker and opens the MainActivity it starts. */
    fun start(): ActivityController<MainActivity> {
        launch()
        // The dialog is closed with its OK button before the folder is granted.
        clickDialog(R.id.okBtn)
        Phone.pickStatusesFolder(splash.get())
        idle()
        return next(splash.get(), MainActivity::class.java)
    }

    fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().also { idle() }

    fun clickDialog(buttonId: Int) {
        // Only the most recent dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById<Button>(buttonId).performClick()
        idle()
    }

    /** Lets the main thread run until the condition holds; network answers come from other threads. */
    fun waitFor(condition: () -> Boolean) {
        // Ten-second limit, so a condition that never holds fails with "timed out" instead of
        // hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep lets other threads deliver their answers; idle then runs what they posted.
            Thread.sleep(20)
            idle()
        }
    }

    fun idle(time: Duration = Duration.ZERO) {
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
        // Runs tasks posted while the first call ran.
        ShadowLooper.idleMainLooper()
    }

    companion object {
        /**
         * The primary navigation fragment is the one on screen; !! fails the test when there is
         * none.
         */
        fun shownFragment(activity: MainActivity): Fragment =
            (activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment!!

        private val PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
        )
    }
}
