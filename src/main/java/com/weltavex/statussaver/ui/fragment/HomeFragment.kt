/*
 * Shows the home screen: a list of three entries, a banner ad and a toolbar menu. onViewCreated
 * attaches a HomeItemAdapter and fills it with entries whose listeners either open the list screen
 * with different arguments or send the user to the store page. The menu items destroy the ad and
 * navigate to the more-apps or settings screen. The ad view is paused and reloaded across onPause
 * and onResume, with help from a receiver that is registered in onCreate and unregistered in
 * onDestroy. Screen views are logged to Firebase Analytics on attach.
 */
package com.weltavex.statussaver.ui.fragment

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.weltavex.statussaver.MyApplication
import com.weltavex.statussaver.R
import com.weltavex.statussaver.databinding.FragmentHomeBinding
import com.weltavex.statussaver.ui.adapter.HomeItemAdapter
import com.weltavex.statussaver.ui.observable.ItemsObservable
import com.weltavex.statussaver.utils.Utils
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class HomeFragment : Fragment() {

    /**
     * Assigned in onCreateView and kept after the view is gone, because onDestroy still reaches
     * the ad view through it.
     */
    lateinit var binding: FragmentHomeBinding
    /**
     * Read in onCreateOptionsMenu to choose the login or logout item. It is loaded in onCreate so
     * it already exists when the menu is built.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Created with the fragment rather than with its view, so the same adapter is reattached and
     * refilled whenever the view is recreated.
     */
    private val adapter = HomeItemAdapter()

    /**
     * A login or logout broadcast reruns onResume while the fragment is resumed, which reloads the
     * ad view after the account state changes; otherwise the next resume reloads it.
     */
    private val loginOrLogoutBroadcastReceiver = object :  BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            if (isResumed) onResume()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences =
            requireContext().getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        // Registered on the fragment's context here and unregistered in onDestroy, so the receiver
        // lives for the fragment's whole created lifetime and not just while it is visible.
        this.context?.registerReceiver(loginOrLogoutBroadcastReceiver,
                IntentFilter("LOGIN_OR_OUT_BROADCAST"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerMain.adapter = adapter
        binding.recyclerMain.layoutManager = LinearLayoutManager(requireContext())

        showItems()
    }

    /**
     * Builds the three entries anew on each call and replaces the adapter's contents with them.
     * The two navigation entries differ only in the FRAGMENT_ARGUMENT value and the title they
     * pass to the list screen; the third entry opens the store page.
     */
    private fun showItems() {
        val list: ArrayList<ItemsObservable> =
            arrayListOf(
                ItemsObservable(R.drawable.ic_status, getString(R.string.wa_status), itemClickListener = object :
                    ItemsObservable.ItemClicked {
                    override fun onItemClicked() {
                        // The action belongs to homeFragment, so navigating with it from any other
                        // destination would throw. This check skips a second tap that arrives
                        // after navigation has already left home.
                        if (findNavController().currentDestination!!.id == R.id.homeFragment) {
                            val bundle = Bundle().apply {
                                putInt(
                                    "FRAGMENT_ARGUMENT",
                                    16
                                )
                                putString("title", getString(R.string.wa_status))
                            }
                            findNavController().navigate(
                                R.id.action_homeFragment_to_listFragment,
                                bundle
                            )
                        } else {
                            Log.d("MyTag", " Current Destination not found")
                        }
                    }
                }),
                ItemsObservable(R.drawable.ic_main_download, getString(R.string.download_status), itemClickListener = object :
                    ItemsObservable.ItemClicked {
                    override fun onItemClicked() {
                        if (findNavController().currentDestination!!.id == R.id.homeFragment) {
                            val bundle = Bundle().apply {
                                putInt(
                                    "FRAGMENT_ARGUMENT",
                                    15
                                )
                                putString("title", getString(R.string.downloads))
                            }
                            findNavController().navigate(
                                R.id.action_homeFragment_to_listFragment,
                                bundle
                            )
                        } else {
                            Log.d("MyTag", " Current Destination not found")
                        }
                    }

                }),
                ItemsObservable(R.drawable.ic_rate, getString(R.string.rate), itemClickListener = object :
                    ItemsObservable.ItemClicked {
                    override fun onItemClicked() {
                        rating()
                    }

                })
            )

        //setup our recycler adapter with above items
        adapter.updateList(list)
    }

    /**
     * Opens this app's store page through the market: scheme. If no app handles that scheme, the
     * ActivityNotFoundException leads to the same page on the Play Store website instead.
     */
    private fun rating() {
        val uri = Uri.parse("market://details?id=" + "com.weltavex.statussaver")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // These flags keep the store out of this app's back stack and open it as a separate
        // document task each time.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )

        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + "com.weltavex.statussaver")
                )
            )
        }
    }

    /**
     * Requests a ReviewInfo from the Play review API and, if that succeeds, launches the in-app
     * review flow on the hosting activity. The outcome of each step is only logged.
     */
    private fun inAppRating() {

        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener { flowTask ->
                    Log.i("MyTag", "result is : $flowTask")
                    Log.i("MyTag", "Review Task Complete")
                    if (flowTask.isSuccessful) {
                        Log.i("MyTag", "result is : ${flowTask.result}")
                        Log.i("MyTag", "Review Task Success")
                    } else {
                        Log.i("MyTag", "result is : ${flowTask.exception!!.message}")
                        Log.i("MyTag", "Review Task Failed")
                    }
                }
            } else {
                // There was some problem, log the error.
                Log.i("Rating", " Error : ${task.exception}")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Logs a screen_view event with this class's simple and full names. It runs once per
        // attach rather than once per resume.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, this@HomeFragment::class.java.simpleName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@HomeFragment::class.java.name)
        }

    }

    override fun onPause() {
        // Pauses the ad while the fragment is not visible. onResume then resumes it and loads a
        // new one.
        binding.homeAdView.pause()
        super.onPause()
    }

    override fun onResume() {
        // Resumes the paused ad before initAds, so each resume starts a fresh ad load on the same
        // view.
        binding.homeAdView.resume()
        MyApplication.adsHelper.initAds(binding.homeAdView)
        super.onResume()
    }

    override fun onDestroy() {
        // Releases the ad view and removes the receiver registered in onCreate, pairing each with
        // its setup for this fragment instance.
        binding.homeAdView.destroy()
        this.context?.unregisterReceiver(loginOrLogoutBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Builds the toolbar from toolbar_main and lets Utils set the login or logout item from the
     * stored preferences.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_main,menu)
        Utils.setLogInOrOutMenuItem(menu,sharedPreferences,resources)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both menu cases destroy the ad view before leaving and navigate only while home is still
        // the current destination, so a repeated tap does not use a home action from elsewhere.
        // Every item, handled or not, returns the superclass result.
        when(item.itemId){
            R.id.moreAppsMenu -> {
                binding.homeAdView.destroy()
                if(findNavController().currentDestination!!.id == R.id.homeFragment) {
                    findNavController().navigate(R.id.action_homeFragment_to_moreAppsFragment)
                }
            }
            R.id.settingsMenu ->{
                binding.homeAdView.destroy()
                if(findNavController().currentDestination!!.id == R.id.homeFragment) {
                    findNavController().navigate(R.id.action_homeFragment_to_settingsFragment)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
