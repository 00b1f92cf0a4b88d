package com.weltavex.statussaver.launcher

import com.weltavex.statussaver.AppStart
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/**
 * The start command: boots the app in Robolectric as Android would (MyApplication, then the
 * launcher SplashActivity) on the stand-in phone of stubs/host, grants the statuses folder, and
 * prints the activity and fragment it reached. Robolectric only runs under its JUnit runner, so
 * main hands Boot to JUnitCore.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // JUnitCore runs Boot under the Robolectric runner, which plain main could not provide.
        val result = JUnitCore.runClasses(Boot::class.java)
        result.failures.forEach { println(it.trace) }
        // Exit status 1 on any failure lets a calling script tell that the start failed.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    class Boot {
        @Test
        fun boot() {
            val start = AppStart("utm_campaign=launch&utm_content=start")
            println("Started ${start.launch().javaClass.simpleName}; statuses folder ${start.statuses}")
            val main = start.start().get()
            println("Reached ${main.javaClass.simpleName} showing ${AppStart.shownFragment(main).javaClass.simpleName}")
        }
    }
}
