/*
 * Shows the auth screen from a data-bound layout. From onCreate to onDestroy it shows the message
 * of each "SNACKBAR_BROADCAST" intent as a snackbar over the layout root. The receiver is created
 * when the activity is constructed and only registered after the binding is set, so the binding
 * exists before any broadcast arrives.
 */
package com.weltavex.statussaver.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.weltavex.statussaver.R
import com.weltavex.statussaver.databinding.ActivityAuthBinding
import com.weltavex.statussaver.utils.Utils

class AuthActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)

        registerReceiver(snackBarReceiver, IntentFilter("SNACKBAR_BROADCAST"))

        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        unregisterReceiver(snackBarReceiver)
        super.onDestroy()
    }

    private val snackBarReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents whose extras lack Utils.SNACKBAR_MESSAGE show nothing.
            intent.extras!!.run {
                if (containsKey(Utils.SNACKBAR_MESSAGE)) {
                    Utils.showSnackBar(
                        binding.root,
                        intent.getStringExtra(Utils.SNACKBAR_MESSAGE)!!
                    )
                }
            }
        }
    }

}
