/*
 * One dismissed promotion: its content id and a reset timestamp as a Long.
 */
package com.telvinor.android.data.promotions.model

data class DismissedPromotionDataModel(
    val contentId: String,
    val resetTimestamp: Long
)
