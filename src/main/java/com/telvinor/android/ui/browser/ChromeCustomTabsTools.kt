package com.telvinor.android.ui.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object ChromeCustomTabsTools {

    /**
     * Opens [url] with an ACTION_VIEW intent. [fallback] runs when no app can open it.
     */
    fun openCustomTab(context: Context, url: String, fallback: (() -> Unit)?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            fallback?.invoke()
        }
    }
}
