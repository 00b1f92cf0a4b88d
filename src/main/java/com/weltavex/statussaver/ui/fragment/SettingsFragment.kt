/*
 * Fills a vertical RecyclerView through SettingsAdapter with two ItemsObservable rows, each made
 * of an icon, a label and a click callback. The rows are rebuilt in onViewCreated, so a recreated
 * view gets new callbacks bound to this fragment. The fragment is not a Hilt entry point and has
 * no injected fields.
 */
package com.weltavex.statussaver.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.weltavex.statussaver.R
import com.weltavex.statussaver.ui.adapter.SettingsAdapter
import com.weltavex.statussaver.ui.observable.ItemsObservable
import com.weltavex.statussaver.utils.Utils

/**
 * Rows for more apps and the help.
 */
class SettingsFragment : Fragment() {

    /**
     * Created along with the fragment, so the same adapter is reused when the view is recreated,
     * and updateList refills it.
     */
    private val adapter = SettingsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerSettings)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        adapter.updateList(
            arrayListOf(
                ItemsObservable(R.drawable.ic_download, getString(R.string.more_apps), object :
                    ItemsObservable.ItemClicked {
                    override fun onItemClicked() {
                        // Skips navigation when settings is no longer current, as after a double
                        // tap, because the action is defined only from settingsFragment.
                        if (findNavController().currentDestination?.id == R.id.settingsFragment) {
                            findNavController().navigate(SettingsFragmentDirections.actionSettingsFragmentToMoreAppsFragment())
                        }
                    }
                }),
                ItemsObservable(R.drawable.ic_status, getString(R.string.help), object :
                    ItemsObservable.ItemClicked {
                    override fun onItemClicked() {
                        // Passes an empty callback, so nothing further runs from this screen when
                        // showHelp invokes it.
                        Utils.showHelp(requireActivity()) { }
                    }
                })
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logs a screen view each time the fragment attaches.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, this@SettingsFragment::class.java.simpleName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@SettingsFragment::class.java.name)
        }
    }
}
