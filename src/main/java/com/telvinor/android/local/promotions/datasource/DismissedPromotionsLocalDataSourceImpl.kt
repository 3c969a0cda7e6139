/*
 * Persists at most one dismissed promotion as a string under a single key in a Preferences
 * DataStore, using DismissedPromotionLocalMapper to build and parse that string. Reads take the
 * first stored snapshot and pass the raw value, which may be null, to the mapper. Writes and
 * clearing both go through DataStore edit transactions on the same key.
 */
package com.telvinor.android.local.promotions.datasource

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import com.telvinor.android.data.promotions.datasource.DismissedPromotionsLocalDataSource
import com.telvinor.android.data.promotions.model.DismissedPromotionDataModel
import com.telvinor.android.local.datastore.DataStoreConfiguration
import com.telvinor.android.local.datastore.DataStoreQualifier
import com.telvinor.android.local.datastore.DataStoreTarget
import com.telvinor.android.local.promotions.mapper.DismissedPromotionLocalMapper

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

class DismissedPromotionsLocalDataSourceImpl @Inject constructor(
    @DataStoreQualifier(target = DataStoreTarget.DISMISSED_PROMOTION)
    private val dismissedPromotionDataStore: DataStore<Preferences>,
    private val mapper: DismissedPromotionLocalMapper
) : DismissedPromotionsLocalDataSource {

    private val preferencesKey = DataStoreConfiguration.DismissedPromotion.dismissedPromotion

    /**
     * A missing key gives null here, and mapToData turns that into a null result instead of an
     * error.
     */
    override suspend fun getDismissedPromotion(): DismissedPromotionDataModel? =
        dismissedPromotionDataStore.data.firstOrNull()?.get(preferencesKey)
            .let { mapper.mapToData(it) }

    override suspend fun setDismissedPromotion(data: DismissedPromotionDataModel) {
        dismissedPromotionDataStore.edit {
            it[preferencesKey] = mapper.mapToEntity(data)
        }
    }

    override suspend fun clear() {
        // Clearing writes an empty string rather than removing the key, and mapToData treats blank
        // input as null, so a later read returns null.
        dismissedPromotionDataStore.edit { it[preferencesKey] = "" }
    }
}
