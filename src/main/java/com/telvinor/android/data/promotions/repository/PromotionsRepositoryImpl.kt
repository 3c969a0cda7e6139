/*
 * Stores per-promotion flags for whether the banner was seen in the in-memory data source, keyed
 * by promotion id.
 */
package com.telvinor.android.data.promotions.repository

import com.telvinor.android.data.promotions.datasource.PromotionsKeyValueMemoryDataSource
import com.telvinor.android.data.promotions.datasource.parameters.PromotionsDataParameters
import com.telvinor.android.domain.promotions.repository.PromotionsRepository
import javax.inject.Inject

class PromotionsRepositoryImpl @Inject constructor(
    private val dataSource: PromotionsKeyValueMemoryDataSource
) : PromotionsRepository {

    /**
     * Writing false stores an explicit false, which reads the same as unset.
     */
    override suspend fun setHasSeenBanner(promotionId: String, hasSeenBanner: Boolean) {
        dataSource.set(PromotionsDataParameters(promotionId), hasSeenBanner)
    }

    /**
     * An id that was never set reads as false, so unseen is the default.
     */
    override suspend fun getHasSeenBanner(promotionId: String): Boolean {
        return dataSource.get(PromotionsDataParameters(promotionId)) ?: false
    }
}
