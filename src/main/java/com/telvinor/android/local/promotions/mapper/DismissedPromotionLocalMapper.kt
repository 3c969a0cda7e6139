/*
 * Converts a dismissed promotion to and from the one string kept in preferences.
 */
package com.telvinor.android.local.promotions.mapper

import com.telvinor.android.data.promotions.model.DismissedPromotionDataModel

import javax.inject.Inject

class DismissedPromotionLocalMapper @Inject constructor() {

    // Stored as "<contentId>#<resetTimestamp>"
    fun mapToEntity(data: DismissedPromotionDataModel): String {
        return "${data.contentId}$PARAMETER_DIVIDER${data.resetTimestamp}"
    }

    fun mapToData(entity: String?): DismissedPromotionDataModel? {
        // Null or blank input means nothing is stored. Otherwise the text is split on the divider,
        // so "abc#1700" gives contentId abc and resetTimestamp 1700.
        return if (entity.isNullOrBlank()) null
        else entity.split(PARAMETER_DIVIDER)
            .let {
                DismissedPromotionDataModel(
                    contentId = it[0],
                    resetTimestamp = it[1].toLong()
                )
            }
    }

    companion object {
        private const val PARAMETER_DIVIDER = "#"
    }
}
