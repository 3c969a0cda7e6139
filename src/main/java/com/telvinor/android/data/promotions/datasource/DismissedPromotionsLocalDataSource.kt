/*
 * Holds at most one dismissed-promotion record: no key is taken, and a null read means there is
 * none.
 */
package com.telvinor.android.data.promotions.datasource

import com.telvinor.android.data.promotions.model.DismissedPromotionDataModel

interface DismissedPromotionsLocalDataSource {
    suspend fun getDismissedPromotion(): DismissedPromotionDataModel?
    suspend fun setDismissedPromotion(data: DismissedPromotionDataModel)
    suspend fun clear()
}
