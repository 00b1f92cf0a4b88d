/*
 * IOException thrown when a network is active but the reachability probe cannot connect.
 */
package com.weltavex.statussaver.utils

import java.io.IOException

class NoInternetException(
    message: String = "No internet connection, Please check your internet and Try again"
) : IOException(message)
