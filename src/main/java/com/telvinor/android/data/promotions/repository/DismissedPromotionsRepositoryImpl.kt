/*
 * Tracks dismissed promotions in two stores: a persistent source read back as one record with a
 * reset timestamp, and an ephemeral key-value flag store. Each dismissal is written to one store
 * only, chosen by isPersisted. Reads check both stores, and clearAll empties both.
 */
package com.telvinor.android.data.promotions.repository

import com.telvinor.android.data.generic.KeyValueDataSource
import com.telvinor.android.data.promotions.datasource.DismissedPromotionsLocalDataSource
import com.telvinor.android.data.promotions.mapper.DismissedPromotionDataMapper
import com.telvinor.android.domain.promotions.model.DismissedPromotion
import com.telvinor.android.domain.promotions.repository.DismissedPromotionsRepository
import javax.inject.Inject

class DismissedPromotionsRepositoryImpl @Inject constructor(
    private val ephemeralDataSource: KeyValueDataSource<String, Boolean>,
    private val persistentDataSource: DismissedPromotionsLocalDataSource,
    private val mapper: DismissedPromotionDataMapper
) : DismissedPromotionsRepository {

    override suspend fun setPromotionDismissed(model: DismissedPromotion, isPersisted: Boolean) {
        if (isPersisted) {
            mapper.mapToData(model)?.let { persistentDataSource.setDismissedPromotion(it) }
        } else {
            ephemeralDataSource.set(model.contentId, true)
        }
    }

    override suspend fun getPromotionDismissed(id: String): Boolean {
        val result = persistentDataSource.getDismissedPromotion()
        // True if the persisted record has this id or the ephemeral flag is true; a missing flag
        // counts as false.
        return result?.contentId == id || ephemeralDataSource.get(id) == true
    }

    /**
     * Null unless the persisted record has this id; ephemeral dismissals carry no timestamp.
     */
    override suspend fun getPromotionResetTimestamp(id: String) =
        persistentDataSource.getDismissedPromotion()?.takeIf { it.contentId == id }?.resetTimestamp

    override suspend fun clearAll() {
        persistentDataSource.clear()
        ephemeralDataSource.clear()
    }
}
