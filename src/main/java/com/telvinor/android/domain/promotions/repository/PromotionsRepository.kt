/*
 * Remembers, per promotion id, whether its banner has been seen.
 */
package com.telvinor.android.domain.promotions.repository

interface PromotionsRepository {
    suspend fun setHasSeenBanner(promotionId: String, hasSeenBanner: Boolean)
    suspend fun getHasSeenBanner(promotionId: String): Boolean
}
