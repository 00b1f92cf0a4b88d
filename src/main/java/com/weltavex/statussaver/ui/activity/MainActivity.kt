/*
 * Hosts the navigation graph behind the action bar, a banner view, and an interstitial ad
 * requested on each creation. onCreate registers two receivers and onDestroy removes both. One, on
 * the application context, shows snackbar messages over relativeMain. The other rebuilds the
 * options menu on login or logout broadcasts. The login menu item opens a logout dialog when a JWT
 * token is stored and the auth screen otherwise. A first-launch flag in SharedPreferences controls
 * a help dialog, and the download and delete callbacks only log analytics events.
 */
package com.weltavex.statussaver.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.weltavex.baseplay_banner.BaseplayBanner
import com.weltavex.baseplay_banner.BaseplayBannerView
import com.weltavex.statussaver.MyApplication
import com.weltavex.statussaver.R
import com.weltavex.statussaver.home.OnClickItemListener
import com.weltavex.statussaver.utils.Utils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), OnClickItemListener {

    private lateinit var navController: NavController
    private lateinit var baseplayBanner: BaseplayBanner
    private lateinit var bannerView: BaseplayBannerView
    private lateinit var relativeMain: RelativeLayout
    private lateinit var snackBarReceiver: BroadcastReceiver

    /**
     * Fetched on first use, which is the first-launch check in onCreate. The same preferences are
     * passed to Utils for the token and the logout dialog.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        navController = navHostFragment.navController
        setupActionBarWithNavController(navController)

        relativeMain = findViewById(R.id.relativeMain)
        bannerView = findViewById(R.id.banner)
        baseplayBanner = BaseplayBanner(this, bannerView)

        MyApplication.adsHelper.showInterstitialAd(this)

        // Registered on the application context, so onDestroy must unregister it through
        // applicationContext too; the instance is kept in snackBarReceiver for that.
        this.applicationContext.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    intent.extras!!.run {
                        if (containsKey(Utils.SNACKBAR_MESSAGE)) {
                            Utils.showSnackBar(
                                relativeMain,
                                intent.getStringExtra(Utils.SNACKBAR_MESSAGE)!!,
                            )
                        }
                    }
                }
            }.also { snackBarReceiver = it },
            IntentFilter("SNACKBAR_BROADCAST")
        )

        // The same key is checked again inside showInstructionDialog, so the second check always
        // passes when reached from here.
        if (sharedPreferences.isOpenedFirstTime()) {
            showInstructionDialog()
        }

        registerReceiver(
            loginOrLogoutBroadcastReceiver,
            IntentFilter("LOGIN_OR_OUT_BROADCAST")
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // An empty token counts as logged out, so the item opens AuthActivity instead.
            R.id.loginMenu -> if (Utils.getJWTToken(sharedPreferences).isNotEmpty()) {
                Utils.showLogOutDialog(
                    this,
                    sharedPreferences
                )
            } else {
                Utils.openAuthActivity(this)
            }
            android.R.id.home -> onBackPressed()
        }
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item)
    }

    override fun onClickDownload() {
        Firebase.analytics.logEvent(getString(R.string.status_downloaded)) {
            param(
                getString(R.string.status_downloaded),
                getString(R.string.downloaded)
            )
        }
    }

    override fun onClickDelete(file: File) {
        Firebase.analytics.logEvent(getString(R.string.status_deleted)) {
            param(
                getString(R.string.status_deleted),
                getString(R.string.deleted)
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun showInstructionDialog() {
        if (sharedPreferences.isOpenedFirstTime()) {
            // The flag is cleared only in the callback passed to Utils.showHelp, so the help
            // appears again on the next launch until that callback runs.
            Utils.showHelp(this) {
                sharedPreferences.disableOpenedFirstTime()
            }
        }
    }

    /**
     * A missing key reads as true, so a fresh install counts as a first launch until
     * disableOpenedFirstTime writes false.
     */
    private fun SharedPreferences.isOpenedFirstTime(): Boolean {
        return getBoolean("SHARED_IS_OPENED_FIRST_TIME", true)
    }

    private fun SharedPreferences.disableOpenedFirstTime() {
        edit().putBoolean("SHARED_IS_OPENED_FIRST_TIME", false).apply()
    }

    /**
     * Created at construction, before onCreate registers it. It ignores the intent and just asks
     * for the options menu to be rebuilt.
     */
    private val loginOrLogoutBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            invalidateOptionsMenu()
        }
    }

    /**
     * Pairs with the registrations in onCreate. The login one happens after the interstitial and
     * help dialog calls, so those steps run first.
     */
    override fun onDestroy() {
        unregisterReceiver(loginOrLogoutBroadcastReceiver)
        applicationContext.unregisterReceiver(snackBarReceiver)
        super.onDestroy()
    }

}
