/*
 * Wraps a promotion id as a key; equal ids give equal keys.
 */
package com.telvinor.android.data.promotions.datasource.parameters

data class PromotionsDataParameters(
    val promotionId: String,
)
