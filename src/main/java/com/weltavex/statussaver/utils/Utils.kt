/*
 * Shared helpers for the status screens. They keep the picked statuses folder URI, the login token
 * and the subscription flag in SharedPreferences, filter and sort status files by MIME type, and
 * show snack bars, toasts, dialogs and share sheets. parseJWTToken writes the token and the flag
 * together. getJWTToken and setLogInOrOutMenuItem read the token back. The logout dialog removes
 * both values and sends LOGIN_OR_OUT_BROADCAST so that screens can refresh. The top-level
 * functions bind an OTP input to data binding in both directions.
 */
package com.weltavex.statussaver.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.documentfile.provider.DocumentFile
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.weltavex.statussaver.R
import com.weltavex.statussaver.model.jwt.Subscription
import com.weltavex.statussaver.ui.activity.AuthActivity
import `in`.aabhasjindal.otptextview.OTPListener
import `in`.aabhasjindal.otptextview.OtpTextView

object Utils {

    /** Tree-URI suffix of the statuses folder; the folder picker must return a tree ending in it. */
    const val WHATSAPP_CONTENT_URI_END_POINT = "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"

    /** The statuses folder under external storage, read directly up to API 29. */
    const val WHATSAPP_STATUSES_LOCATION = "/WhatsApp/Media/.Statuses"

    /**
     * Extra key that sendSnackBarBroadcast puts on SNACKBAR_BROADCAST intents; a receiver reads
     * the message by this key.
     */
    const val SNACKBAR_MESSAGE = "SNACKBAR_MESSAGE"

    private const val SHARED_WHATSAPP_URI = "SHARED_WHATSAPP_URI"
    private const val SHARED_JWT_TOKEN = "SHARED_JWT_TOKEN"
    /**
     * Written only by parseJWTToken and removed together with the token at logout, so the key is
     * absent while nobody is logged in.
     */
    private const val SHARED_IS_SUBSCRIBED_USER = "SHARED_IS_SUBSCRIBED_USER"

    // Type codes of getCustomTypeData
    const val TYPE_VIDEO = 12
    const val TYPE_IMAGE = 13

    /**
     * Returns null until setWhatsAppUri has stored a folder; otherwise it parses back the string
     * saved there.
     */
    fun getWhatsAppUri(sharedPreferences: SharedPreferences): Uri? =
        sharedPreferences.getString(SHARED_WHATSAPP_URI, null)?.let { Uri.parse(it) }

    fun setWhatsAppUri(sharedPreferences: SharedPreferences, uri: Uri) {
        sharedPreferences.edit().putString(SHARED_WHATSAPP_URI, uri.toString()).apply()
    }

    /**
     * True only when both read and write storage are granted; a single missing permission gives
     * false.
     */
    fun checkStoragePermissions(context: Context) = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * The files of one type (13 images, 12 videos) by their MIME type, newest first.
     */
    fun getCustomTypeData(context: Context, files: ArrayList<DocumentFile>, type: Int): ArrayList<DocumentFile> {
        // The type code picks the MIME prefix. Any code other than 12 or 13 returns a new empty
        // list without looking at the files.
        val prefix = if (type == TYPE_IMAGE) "image/" else if (type == TYPE_VIDEO) "video/" else return ArrayList()
        // Files whose MIME type is null never match, because the comparison with true treats null
        // as false. Sorting is by lastModified, descending: images written 3 s and 1 s ago come
        // back with the 1 s one first. The result is a new list, and the input list is left as it
        // was.
        return ArrayList(files.filter { it.type?.startsWith(prefix) == true }.sortedByDescending { it.lastModified() })
    }

    fun addToGallery(context: Context, uri: Uri) {
        // Asks the media scanner to index the URI so that the file appears in gallery apps.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }

    fun sendSnackBarBroadcast(context: Context, message: String) {
        // The action string has to match the receiver's filter; nothing else connects sender and
        // receiver.
        context.sendBroadcast(Intent("SNACKBAR_BROADCAST").putExtra(SNACKBAR_MESSAGE, message))
    }

    fun showSnackBar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    fun shareFile(context: Context, file: DocumentFile) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType(file.type)
            .putExtra(Intent.EXTRA_STREAM, file.uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
    }

    fun getJWTToken(sharedPreferences: SharedPreferences): String =
        sharedPreferences.getString(SHARED_JWT_TOKEN, "") ?: ""

    /**
     * Stores the token and whether its payload says the user has paid, and returns that.
     */
    fun parseJWTToken(token: String, sharedPreferences: SharedPreferences): Boolean {
        // The payload is the second dot-separated part, decoded as base64url without padding. A
        // token with no dot throws before anything is stored.
        val payload = String(Base64.decode(token.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
        val isSubscribed = Gson().fromJson(payload, Subscription::class.java).billing.hasPaid
        // The token and the flag go into one edit, so apply writes them together.
        sharedPreferences.edit()
            .putString(SHARED_JWT_TOKEN, token)
            .putBoolean(SHARED_IS_SUBSCRIBED_USER, isSubscribed)
            .apply()
        return isSubscribed
    }

    fun showLogOutDialog(activity: Activity, sharedPreferences: SharedPreferences) {
        MyAlert.create(activity)
            .setTitle(activity.getString(R.string.logout))
            .setMessage(activity.getString(R.string.logout_desc))
            .setOkButton(activity.getString(R.string.yes)) {
                // Removes both keys instead of writing empty values, so contains() is false
                // afterwards and getJWTToken falls back to its empty default.
                sharedPreferences.edit().remove(SHARED_JWT_TOKEN).remove(SHARED_IS_SUBSCRIBED_USER).apply()
                activity.sendBroadcast(Intent("LOGIN_OR_OUT_BROADCAST"))
            }
            .setCancelButton(activity.getString(R.string.no), null)
    }

    fun openAuthActivity(activity: Activity) {
        activity.startActivity(Intent(activity, AuthActivity::class.java))
    }

    fun setLogInOrOutMenuItem(menu: Menu, sharedPreferences: SharedPreferences, resources: Resources) {
        // findItem returns null on a menu without loginMenu, and then nothing is changed. The
        // title is logout while a non-empty token is stored, and login otherwise.
        menu.findItem(R.id.loginMenu)?.title =
            resources.getString(if (getJWTToken(sharedPreferences).isNotEmpty()) R.string.logout else R.string.login)
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun hideKeyboard(activity: Activity) {
        // With no focused view there is no window token to hide the keyboard from, so the method
        // returns.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The first-run help; onDismiss runs once the user has closed it.
     */
    fun showHelp(activity: Activity, onDismiss: () -> Unit) {
        MyAlert.create(activity)
            .setTitle(activity.getString(R.string.help))
            .setMessage(activity.getString(R.string.help_desc))
            .setOkButton(activity.getString(R.string.ok), null)
            .onDismiss(onDismiss)
    }
}

/**
 * Android 11 (API 30) and later, where the statuses folder is reached through the storage access
 * framework; up to API 29 it is read directly.
 */
fun isGreaterThenAndroid10() = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

@BindingAdapter("otpDataBinding")
fun otpDataBinding(view: OtpTextView, otp: String?) {
    // Writing the same value back would restart the cursor and loop through the inverse listener.
    if (view.otp != otp) view.otp = otp
}

@BindingAdapter("otpDataBindingAttrChanged")
fun setOTPListeners(view: OtpTextView, attrChange: InverseBindingListener) {
    // Both callbacks report a change, so data binding reads the value back through getOtp after
    // each interaction and again when the code is complete.
    view.otpListener = object : OTPListener {
        override fun onInteractionListener() = attrChange.onChange()
        override fun onOTPComplete(otp: String) = attrChange.onChange()
    }
}

/**
 * A null OTP is read back as an empty string, so the bound property never receives null.
 */
@InverseBindingAdapter(attribute = "otpDataBinding")
fun getOtp(view: OtpTextView): String = view.otp ?: ""
