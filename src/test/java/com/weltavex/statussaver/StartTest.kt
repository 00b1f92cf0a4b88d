package com.weltavex.statussaver

import androidx.recyclerview.widget.RecyclerView
import com.weltavex.statussaver.ui.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the Android framework classes, so this runs on the JVM without a device or
 * emulator.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startReachesHomeWithItsThreeEntries() {
        val main = AppStart().start().get()

        val home = AppStart.shownFragment(main)
        assertTrue(home is HomeFragment)
        val entries = home.requireView().findViewById<RecyclerView>(R.id.recyclerMain)
        // The home list holds exactly three entries.
        assertEquals(3, entries.adapter!!.itemCount)
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this also
        // checks that entry 0 was bound.
        assertEquals(main.getString(R.string.wa_status), entries.findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<android.widget.TextView>(R.id.textItem).text)
    }
}
