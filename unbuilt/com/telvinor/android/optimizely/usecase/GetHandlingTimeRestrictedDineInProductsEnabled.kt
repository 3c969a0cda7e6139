/*
 * Reports whether dine-in product handling is enabled. It consults the DineInProductHandling
 * feature only when the current order mode is DINE_IN, and every other mode yields false. Both
 * branches return Success.
 */
package com.telvinor.android.optimizely.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.optimizely.feature.DineInProductHandling
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetHandlingTimeRestrictedDineInProductsEnabled @Inject constructor(
    private val featureManager: FeatureManager,
    private val getOrderMode: GetOrderMode
) : NoParamsResultUseCase<Boolean>() {

    override suspend fun execute(): Result<Boolean> {
        // The order mode is resolved first, because it decides whether the feature is queried at
        // all.
        val orderMode = getOrderMode.execute().value

        // For any mode other than DINE_IN, such as takeaway, the feature flag is never read.
        return if (orderMode == OrderMode.DINE_IN)
            Result.Success(featureManager.get(DineInProductHandling()).value)
        else
            Result.Success(false)
    }

}
