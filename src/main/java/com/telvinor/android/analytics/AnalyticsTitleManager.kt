/*
 * Returns fixed banner event titles, the same literal on every call.
 */
package com.telvinor.android.analytics

import javax.inject.Inject

class AnalyticsTitleManager @Inject constructor() {
    fun getHasSeenBanner() = "has seen banner"

    fun getHasClickedBanner() = "has clicked banner"

    fun getHasClosedBanner() = "has closed banner"
}
