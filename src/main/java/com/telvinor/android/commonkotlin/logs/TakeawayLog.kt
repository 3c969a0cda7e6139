/*
 * Logs to Logcat under one tag: text at debug level, throwables at error level with their stack
 * trace.
 */
package com.telvinor.android.commonkotlin.logs

import android.util.Log

object TakeawayLog {
    private const val TAG = "TakeawayLog"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
