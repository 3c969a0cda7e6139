package com.telvinor.android.domain.promotions.model

/**
 * A dismissed campaign content. The dismissal ends at [resetTimestamp] (epoch millis); 0 never ends.
 */
data class DismissedPromotion(
    val contentId: String,
    val resetTimestamp: Long
)
