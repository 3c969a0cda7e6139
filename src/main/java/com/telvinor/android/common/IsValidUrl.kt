/*
 * Checks the whole string against Android's web URL pattern; a partial match fails.
 */
package com.telvinor.android.common

import android.util.Patterns

fun String.isValidUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()
