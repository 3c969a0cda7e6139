/*
 * Converts dismissed promotions between the data and domain models by copying the content id and
 * reset timestamp.
 */
package com.telvinor.android.data.promotions.mapper

import com.telvinor.android.data.promotions.model.DismissedPromotionDataModel
import com.telvinor.android.domain.promotions.model.DismissedPromotion
import javax.inject.Inject

class DismissedPromotionDataMapper @Inject constructor() {

    /**
     * Null input yields null in both directions.
     */
    fun mapToDomain(data: DismissedPromotionDataModel?): DismissedPromotion? {
        return data?.let { DismissedPromotion(it.contentId, it.resetTimestamp) }
    }

    fun mapToData(model: DismissedPromotion?): DismissedPromotionDataModel? {
        return model?.let { DismissedPromotionDataModel(it.contentId, it.resetTimestamp) }
    }
}
