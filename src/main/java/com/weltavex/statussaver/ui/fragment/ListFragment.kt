/*
 * Reads FRAGMENT_ARGUMENT from the fragment's arguments and hands it to SectionsPagerAdapter,
 * whose pages fill a ViewPager2 tied to the tab strip by TabLayoutMediator. The toolbar shows the
 * main menu, with the log-in or log-out item set from SHARED_PREF. Its more-apps and settings
 * entries navigate only while the list is the current destination. Each attach logs a screen view.
 */
package com.weltavex.statussaver.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.weltavex.statussaver.R
import com.weltavex.statussaver.ui.fragment.tabs.SectionsPagerAdapter
import com.weltavex.statussaver.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Images and Videos tabs of the statuses (FRAGMENT_ARGUMENT 16) or of the saved ones (15).
 */
@AndroidEntryPoint
class ListFragment : Hilt_ListFragment() {

    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = requireContext().getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager: ViewPager2 = view.findViewById(R.id.viewPager)
        // requireArguments throws IllegalStateException if the fragment was opened without
        // arguments, and getInt returns 0 when the key is absent.
        viewPager.adapter = SectionsPagerAdapter(this, requireArguments().getInt("FRAGMENT_ARGUMENT"))
        // Page 0 is PagerFragment index 1, the images.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabs), viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.images else R.string.videos)
        }.attach()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_main, menu)
        Utils.setLogInOrOutMenuItem(menu, sharedPreferences, resources)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Guards against a second tap during a transition. The Directions actions exist only from
        // listFragment, so navigating with them from another destination would throw.
        if (findNavController().currentDestination?.id == R.id.listFragment) {
            when (item.itemId) {
                R.id.moreAppsMenu -> findNavController().navigate(ListFragmentDirections.actionListFragmentToMoreAppsFragment())
                R.id.settingsMenu -> findNavController().navigate(ListFragmentDirections.actionListFragmentToSettingsFragment())
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAttach(context: Context) {
        // Runs on every attach, so a fragment attached again logs another screen view.
        super.onAttach(context)
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, this@ListFragment::class.java.simpleName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@ListFragment::class.java.name)
        }
    }
}
