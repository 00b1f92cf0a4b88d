/*
 * Shows a splash screen, waits two seconds, then checks storage access before moving on to
 * MainActivity. On newer Android versions access means a persisted folder permission whose Uri
 * ends with the WhatsApp endpoint; on older ones it is the runtime storage permissions. When
 * access is granted, a non-empty stored JWT is sent to SplashViewModel for refresh, and the
 * newToken observer then saves the new token and opens MainActivity. When access is missing, a
 * dialog offers to ask again or exit, and both permission launchers lead back into the same check.
 */
package com.weltavex.statussaver.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.UriPermission
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.weltavex.statussaver.R
import com.weltavex.statussaver.utils.MyAlert
import com.weltavex.statussaver.utils.Utils
import com.weltavex.statussaver.utils.Utils.WHATSAPP_CONTENT_URI_END_POINT
import com.weltavex.statussaver.utils.Utils.checkStoragePermissions
import com.weltavex.statussaver.utils.Utils.getJWTToken
import com.weltavex.statussaver.utils.Utils.parseJWTToken
import com.weltavex.statussaver.utils.Utils.setWhatsAppUri
import com.weltavex.statussaver.utils.isGreaterThenAndroid10

class SplashActivity : AppCompatActivity() {

    /**
     * The view model outlives rotation, and its newToken and isLoading LiveData are observed in
     * initObservers.
     */
    private val viewModel: SplashViewModel by viewModels()
    private lateinit var sharedPreferences: SharedPreferences
    private var progressDialog: AlertDialog? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Result handler for the folder picker; even after a grant, the re-check passes only if the
     * chosen folder's Uri ends with the WhatsApp endpoint, so picking another folder brings the
     * dialog back.
     */
    private val requestPermissionOnApi30 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val treeUri: Uri? = result.data?.data
                treeUri?.let { uri ->  // treeUri is the WhatsApp folder's directory Uri; the permission covers that folder only
                    setWhatsAppUri(sharedPreferences, uri)
                    // storing the permission
                    contentResolver.takePersistableUriPermission(
                        uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    if (isStoragePermissionGranted(applicationContext))
                        refreshToken()
                    else showPermissionAlertDialog()
                }
            } else {
                showPermissionAlertDialog()
            }
        }

    /**
     * The granted-results map is ignored; the permissions are checked again directly.
     */
    private val requestPermissionInApi29 = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        if (isStoragePermissionGranted(applicationContext))
            refreshToken()
        else showPermissionAlertDialog()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The same preferences file is handed to the token and Uri helpers below.
        sharedPreferences = getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
        // Observers are attached before the delayed check so that a token result posted later is
        // handled.
        initObservers()
        progressDialog = AlertDialog.Builder(this, R.style.CustomAlertDialog)
            .setView(R.layout.layout_progress_dialog).create()
        // The check runs on the main looper after 2000 ms, which keeps the splash layout visible
        // for that long.
        handler.postDelayed({
            if (isStoragePermissionGranted(this@SplashActivity))
                refreshToken()
            else showPermissionAlertDialog()

        }, 2000)
    }

    override fun onDestroy() {
        // Leaving within the two seconds, or rotating, drops the pending check of this instance.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    /**
     * True only when "PATH" in the "SHARED_DATA_PATH" file is non-empty; a missing key and a null
     * value both give false.
     */
    private fun readDataFromPref() =
        (getSharedPreferences("SHARED_DATA_PATH", Context.MODE_PRIVATE).getString(
            "PATH",
            ""
        ) ?: "").isNotEmpty()

    private fun askStoragePermission() {
        if (isGreaterThenAndroid10()) {
            val sm = application.getSystemService(STORAGE_SERVICE) as StorageManager
            // The intent's initial Uri is rewritten from a "/root/" path to a "/document/" path,
            // and the WhatsApp endpoint is appended so the picker opens at that folder.
            val intent = sm.primaryStorageVolume.createOpenDocumentTreeIntent()
            var uri: Uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI")!!
            val documentUriString = uri.toString().replace("/root/", "/document/")
            uri = Uri.parse(documentUriString + WHATSAPP_CONTENT_URI_END_POINT)
            intent.putExtra("android.provider.extra.INITIAL_URI", uri)
            intent.putExtra(
                "android.content.extra.SHOW_ADVANCE",
                true
            )
            // Persistable grant lets takePersistableUriPermission keep the access across restarts.
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            requestPermissionOnApi30.launch(intent)
        } else {
            // Older versions ask for both read and write external storage at runtime.
            requestPermissionInApi29.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only request code 343 is acted on; any other code does nothing beyond the super
            // call.
            343 -> {
                if (!isStoragePermissionGranted(this))
                    showPermissionAlertDialog()
                else refreshToken()
            }
        }
    }

    private fun showPermissionAlertDialog() {
        // Allow restarts the permission request and Exit finishes the activity, so the user loops
        // between the dialog and the request until access is granted or they leave.
        MyAlert.create(this).setTitle(getString(R.string.no_permission)).setMessage(
            if (isGreaterThenAndroid10()) getString(R.string.require_folder_permission) else getString(
                R.string.require_read_write_external_storage_permissin
            )
        ).setOkButton(getString(R.string.allow)) {
            askStoragePermission()
        }.setCancelButton(getString(R.string.exit)) {
            finish()
        }
    }


    private fun checkStorageApi30(): Boolean {
        // The iterator starts past the last element and walks backward, so the last matching entry
        // in the list wins; an empty list returns false.
        contentResolver.persistedUriPermissions.apply {
            val listIterator = listIterator(size)
            var whatsAppPermission: UriPermission? = null
            while (listIterator.hasPrevious()) {
                val currPermission = listIterator.previous()
                if (checkIsWhatsappUri(currPermission.uri)) {
                    whatsAppPermission = currPermission
                    // WhatsAppUri = DirectoryUri for WhatsApp folder (the permission covers only the WhatsApp folder)
                    break
                }
            }
            whatsAppPermission?.let { perm ->
                Utils.setWhatsAppUri(sharedPreferences, perm.uri)
                return true
            } ?: return false
        }
    }

    private fun checkIsWhatsappUri(uri: Uri) =
        uri.toString().endsWith(WHATSAPP_CONTENT_URI_END_POINT, true)

    private fun isStoragePermissionGranted(context: Context) =
        if (isGreaterThenAndroid10()) checkStorageApi30() else checkStoragePermissions(context)

    private fun refreshToken() {
        val jwtToken = getJWTToken(sharedPreferences)
        // With no stored token, the network call is skipped and the app opens MainActivity
        // directly.
        if (jwtToken.isNotEmpty()) {
            viewModel.refreshToken(jwtToken)
        } else {
            openNextActivity()
        }
    }

    private fun openNextActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // The activity finishes so that Back does not return to the splash screen.
        finish()
    }

    private fun initObservers() {
        viewModel.newToken.observe(this) {
            // Null is the reset value; the app moves on whether or not the response carries a
            // token.
            if (it != null) {
                if (it.data?.refreshTokenAttributes?.token != null) {
                    it.data.refreshTokenAttributes?.token?.let { token ->
                        parseJWTToken(token, sharedPreferences)
                    }
                }
                viewModel.isLoading.postValue(false)
                openNextActivity()
                // Clearing the value stops a redelivered result from opening MainActivity a second
                // time.
                viewModel.newToken.postValue(null)
            }
        }

        viewModel.isLoading.observe(this) {
            if (it) progressDialog?.show() else progressDialog?.dismiss()
        }
    }

}
