/*
 * Exposes the integer variable of the GroceryItemOverview feature as a use-case result, with 0
 * passed as its fallback.
 */
package com.telvinor.android.optimizely.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.GroceryItemOverview
import javax.inject.Inject

class GetGroceryItemOverviewRank @Inject constructor(private val featureManager: FeatureManager) :
    NoParamsResultUseCase<Int, CommonError> {

    /**
     * Narrows the return type to Success, so this path never yields a CommonError.
     */
    override suspend fun execute(): TResult.Success<Int> =
        TResult.Success(featureManager.getVariable(GroceryItemOverview(), 0).value)
}
