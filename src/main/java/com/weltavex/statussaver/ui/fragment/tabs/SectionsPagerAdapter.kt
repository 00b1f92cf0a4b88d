/*
 * Provides two tab pages, each a PagerFragment with the same type.
 */
package com.weltavex.statussaver.ui.fragment.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SectionsPagerAdapter(fragment: Fragment, private val type: Int) : FragmentStateAdapter(fragment) {
    /**
     * Positions 0 and 1 map to indexes 1 and 2.
     */
    override fun createFragment(position: Int): Fragment = PagerFragment.newInstance(position + 1, type)
    override fun getItemCount(): Int = 2
}
