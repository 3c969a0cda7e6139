/*
 * Shows a short toast after cancelling the one shown before it, which is held in a file-level
 * variable.
 */
package com.telvinor.android.ext

import android.content.Context
import android.widget.Toast

private var toast: Toast? = null

fun Context.cancellableToast(message: String) {
    toast?.cancel()
    toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
    toast?.show()
}
