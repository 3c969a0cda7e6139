/*
 * Stores dismissed promotions, persisted or not, and answers whether an id is dismissed and when
 * its dismissal resets; clearAll empties the store.
 */
package com.telvinor.android.domain.promotions.repository

import com.telvinor.android.domain.promotions.model.DismissedPromotion

interface DismissedPromotionsRepository {
    suspend fun setPromotionDismissed(model: DismissedPromotion, isPersisted: Boolean)
    suspend fun getPromotionDismissed(id: String): Boolean
    suspend fun getPromotionResetTimestamp(id: String): Long?
    suspend fun clearAll()
}
