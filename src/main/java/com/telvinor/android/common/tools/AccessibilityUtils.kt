/*
 * Reports whether the system accessibility manager is enabled, read fresh from the injected
 * context on each call.
 */
package com.telvinor.android.common.tools

import android.content.Context
import android.view.accessibility.AccessibilityManager
import javax.inject.Inject

class AccessibilityUtils @Inject constructor(private val context: Context) {
    fun isAccessibilityEnabled(): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled
}
