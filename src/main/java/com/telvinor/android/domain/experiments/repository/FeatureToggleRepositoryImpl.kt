/*
 * Reads the promotion schedule from the PromotionsSchedule feature variable and returns the value
 * of what comes back.
 */
package com.telvinor.android.domain.experiments.repository

import com.telvinor.android.domain.promotions.model.PromotionSchedule
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.PromotionsSchedule
import javax.inject.Inject

class FeatureToggleRepositoryImpl @Inject constructor(
    private val featureManager: FeatureManager
) : FeatureToggleRepository {

    /**
     * A getter, so the variable is read anew on each access and nothing is cached; a schedule with
     * no display dates is passed to getVariable with it.
     */
    override val promotionSchedule: PromotionSchedule?
        get() = featureManager.getVariable(PromotionsSchedule(), PromotionSchedule(displayDates = null)).value
}
