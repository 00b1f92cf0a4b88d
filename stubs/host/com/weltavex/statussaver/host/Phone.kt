// Stand-in for the phone around the app under Robolectric, wired in by the launcher and the tests as
// the device would be: a Wi-Fi network, the primary storage volume, the statuses folder served by
// StatusesDocumentsProvider, MediaStore's Downloads (DownloadsMediaStoreProvider), the Play Store's
// install-referrer service answering the given referrer, the folder picker's answer, and the app's
// settings that point the API at the AuthServer and the reachability probe at a listening socket,
// both on this machine.
package com.weltavex.statussaver.host

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.UserHandle
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.weltavex.statussaver.remote.ApiClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ContentProviderController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

object Phone {
    val statusesTree: Uri =
        DocumentsContract.buildTreeDocumentUri(StatusesDocumentsProvider.AUTHORITY, StatusesDocumentsProvider.TREE_ID)

    private val documentsProvider = ComponentName("com.android.externalstorage", "com.android.externalstorage.ExternalStorageProvider")
    private val referrerService = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")

    /** What the reachability probe reaches: "the internet" is up while this socket listens. */
    val internet by lazy { ServerSocket(0, 50, InetAddress.getLoopbackAddress()) }

    fun setUp(context: Context, statusesFolder: File, server: AuthServer, referrer: String = "") {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })

        shadowOf(context.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build()
        )
        ContentProviderController.of(StatusesDocumentsProvider(statusesFolder)).create(StatusesDocumentsProvider.AUTHORITY)
        val packageManager = shadowOf(context.packageManager)
        packageManager.installPackage(PackageInfo().apply { packageName = documentsProvider.packageName })
        packageManager.addOrUpdateProvider(ProviderInfo().apply {
            packageName = documentsProvider.packageName
            name = documentsProvider.className
            authority = StatusesDocumentsProvider.AUTHORITY
        })
        packageManager.addIntentFilterForProvider(documentsProvider, IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        ContentProviderController.of(DownloadsMediaStoreProvider()).create(MediaStore.AUTHORITY)

        packageManager.installPackage(PackageInfo().apply { packageName = referrerService.packageName; versionCode = 80837300 })
        packageManager.addServiceIfNotPresent(referrerService)
        packageManager.addIntentFilterForService(referrerService, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        shadowOf(context as android.app.Application).setComponentNameAndServiceForBindService(referrerService,
            object : IGetInstallReferrerService.Stub() {
                override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
            })

        context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE).edit()
            .putString(ApiClient.SHARED_API_BASE_URL, server.server.url("/").toString())
            .putString("SHARED_REACHABILITY_PROBE", "127.0.0.1:${internet.localPort}")
            .apply()
    }

    /** The user picks the statuses folder in the picker that the activity opened. */
    fun pickStatusesFolder(activity: Activity) {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(statusesTree))
    }
}
