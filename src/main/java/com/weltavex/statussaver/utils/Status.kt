/*
 * States a MyResult can be in: finished with data, failed with a message, or still loading.
 */
package com.weltavex.statussaver.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
