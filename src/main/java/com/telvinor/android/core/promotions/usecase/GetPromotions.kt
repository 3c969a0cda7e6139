/*
 * Reads the promotions configuration from the feature manager and returns it as a result, treating
 * a missing or default value as an error.
 */
package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.Promotions
import javax.inject.Inject

/**
 *  Use case fetching promotions data
 */
class GetPromotions @Inject constructor(private val featureManager: FeatureManager) :
    NoParamsResultUseCase<PromotionsDomainModel, CommonError> {
    override suspend fun execute(): TResult<PromotionsDomainModel, CommonError> {
        // A value equal to a freshly built PromotionsDomainModel() is discarded like null, so the
        // fallback default never counts as success.
        val promotions = featureManager.getVariable(Promotions(), PromotionsDomainModel())
            .value?.takeIf { it != PromotionsDomainModel() }

        return promotions?.let { value ->
            TResult.Success(value)
        } ?: TResult.Error(CommonError.Other(Throwable("Error loading promotions")))
    }
}
