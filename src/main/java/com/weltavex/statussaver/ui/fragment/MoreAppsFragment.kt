/*
 * Shows a list of other apps read from the Firestore "more_apps" collection, with an ad above it
 * and a settings entry in the toolbar. onViewCreated binds the views and the adapter, then calls
 * getDataFromFirebase. That method restarts the ad and shows the progress view. It fills the
 * shared list field with active entries, each marked as installed or not through PackageManager.
 * It then shows either the list or the empty-state text. onAttach logs a screen-view analytics
 * event each time the fragment is attached.
 */
package com.weltavex.statussaver.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltavex.statussaver.MyApplication
import com.weltavex.statussaver.R
import com.weltavex.statussaver.model.MoreAppsInfo
import com.weltavex.statussaver.ui.adapter.MoreAppsRecyclerAdapter
import com.weltavex.statussaver.utils.Utils
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson

import org.json.JSONObject

class MoreAppsFragment : Fragment() {
    /**
     * Created once per fragment instance, so it outlives view recreation and is reattached to each
     * new RecyclerView in onViewCreated.
     */
    private val moreAppsAdapter = MoreAppsRecyclerAdapter()
    /**
     * Shared buffer that the success listener fills; it is cleared at the start of every fetch so
     * repeated fetches do not duplicate entries.
     */
    private var list = ArrayList<MoreAppsInfo>()
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var rectangularAdView: AdManagerAdView
    private lateinit var progressView: RelativeLayout
    val db = Firebase.firestore
    private lateinit var recyclerView: RecyclerView
    private lateinit var txtNoData: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences =
            requireContext().getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_more_apps, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // These lateinit views must be bound before getDataFromFirebase runs, because its
        // listeners write to them.
        rectangularAdView = view.findViewById(R.id.moreAppsAdView)
        progressView = view.findViewById(R.id.relativeProgress)
        recyclerView = view.findViewById(R.id.recyclerMoreApps)
        txtNoData = view.findViewById(R.id.txtNoData)

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = moreAppsAdapter

        getDataFromFirebase()
    }

    private fun getDataFromFirebase() {

        // Releases the ad view's current ad before initAds loads into the same view.
        rectangularAdView.destroy()
        MyApplication.adsHelper.initAds(rectangularAdView)
        progressView.visibility = View.VISIBLE
        list.clear()
        db.collection("more_apps")
            .get()
            .addOnSuccessListener { result ->
                try {
                    // The fragment may already be detached when this listener runs, and then
                    // requireContext() throws; the surrounding catch logs it and shows the empty
                    // state in place of the progress view.
                    val packageManager = requireContext().packageManager
                    for (document in result) {
                        val oMap = document.data
                        // Going through JSONObject to a string lets Gson build MoreAppsInfo from
                        // the document's keys.
                        val objAsJson = JSONObject(oMap.toMutableMap()).toString()
                        val obj = Gson().fromJson(objAsJson, MoreAppsInfo::class.java)
                        Log.d(TAG, "Obj = $obj")
                        // Entries whose active flag is false are dropped and never reach the
                        // adapter.
                        if (obj.active) {
                            // Check whether the listed app is already installed on this device
                            var applicationIncluded: PackageInfo?
                            try {
                                // getPackageInfo throws when the package is not installed. A null
                                // package_name is looked up as an empty string.
                                applicationIncluded = packageManager.getPackageInfo(
                                    obj.package_name ?: "",
                                    PackageManager.GET_META_DATA
                                )
                            } catch (e: Exception) {
                                // Any lookup failure counts as not installed, so one bad entry
                                // cannot abort the whole loop.
                                applicationIncluded = null
                            }
                            if (applicationIncluded == null)
                                obj.isInstalled = false
                            else
                                obj.isInstalled = true

                            list.add(obj)
                        }
                    }
                    // list is never null here, so this is an emptiness check. For example, three
                    // documents that are all inactive leave it empty and show txtNoData.
                    if (list.isNullOrEmpty()) {
                        txtNoData.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    } else {
                        txtNoData.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        moreAppsAdapter.updateList(list)
                    }
                    progressView.visibility = View.GONE
                } catch (e: Exception) {
                    Log.e(TAG, "getDataFromFirebase: ${e.message}", e)
                    // Only the progress and empty views change here, so the RecyclerView keeps
                    // whatever visibility it had before.
                    progressView.visibility = View.GONE
                    txtNoData.visibility = View.VISIBLE
                }
            }
            .addOnFailureListener { exception ->
                Log.w(TAG, "Error getting documents.", exception)
                try {
                    // requireContext() throws once the fragment is detached; the catch below then
                    // only logs, and the progress view stays visible.
                    Toast.makeText(
                        requireContext(),
                        "Something Went Wrong. Please try again later...",
                            Toast.LENGTH_SHORT
                    )
                        .show()
                    // txtNoData and the RecyclerView are left as they were, so a failed fetch
                    // shows neither state explicitly.
                    progressView.visibility = View.GONE
                } catch (e: Exception) {
                    Log.e(TAG, "getDataFromFirebase: ${e.message}", e)
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_more_apps, menu)
        // Adjusts the log-in/log-out item from the preferences loaded in onCreate, which is why
        // sharedPreferences must already be set here.
        Utils.setLogInOrOutMenuItem(menu, sharedPreferences, resources)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settingsMenu -> {
                // The ad is released before leaving this screen.
                rectangularAdView.destroy()
                // The navigate call runs only when this fragment is the current destination. The
                // action id is defined from moreAppsFragment, so firing it from another
                // destination, as after a quick second tap, would make navigate throw.
                val currentDestination = findNavController().currentDestination!!
                if (currentDestination.id == R.id.moreAppsFragment) {
                    findNavController().navigate(R.id.action_moreAppsFragment_to_settingsFragment)
                }
            }

        }

        // Every item, settings included, falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Screen name is the simple class name and screen class is the fully qualified one.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, this@MoreAppsFragment::class.java.simpleName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@MoreAppsFragment::class.java.name)
        }
    }

    companion object {
        const val TAG = "MoreAppsFragment"
    }
}
