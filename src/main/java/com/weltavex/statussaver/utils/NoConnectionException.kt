/*
 * IOException thrown when no Wi-Fi, cellular or connected network is active.
 */
package com.weltavex.statussaver.utils

import java.io.IOException

class NoConnectionException(
    message: String = "Your device is not connected to any network, Please turn on your WiFi or Mobile Data"
) : IOException(message)
