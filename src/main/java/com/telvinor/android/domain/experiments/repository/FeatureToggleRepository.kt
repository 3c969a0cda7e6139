/*
 * Feature-flag settings, here only the promotion schedule, which may be null.
 */
package com.telvinor.android.domain.experiments.repository

import com.telvinor.android.domain.promotions.model.PromotionSchedule

interface FeatureToggleRepository {
    val promotionSchedule: PromotionSchedule?
}
