package com.telvinor.android.domain.promotions.model

/**
 * When promotions show. Times are "yyyy-MM-dd'T'HH:mm:ss" in the device's time zone.
 */
data class PromotionSchedule(
    val displayDates: List<TimeInterval?>? = null
) {
    data class TimeInterval(
        val startTime: String = "",
        val endTime: String = ""
    )
}
