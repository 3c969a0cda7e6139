/*
 * Holds fixed screen-name strings for analytics, each a plain constant.
 */
package com.telvinor.android.analytics

import javax.inject.Inject

class AnalyticsScreenNameManager @Inject constructor() {
    val itemDetails = "item details"
}
