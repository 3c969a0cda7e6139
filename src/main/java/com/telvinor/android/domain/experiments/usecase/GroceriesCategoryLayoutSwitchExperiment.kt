/*
 * Reads the GroceriesCategoriesLayoutSwitch experiment from ExperimentRepository and wraps the
 * result in TResult.Success, so it can be used as a no-parameter use case.
 */
package com.telvinor.android.domain.experiments.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.NoParamsExperimentResultUseCase
import com.telvinor.android.domain.experiments.model.optimizely.ExperimentResult
import com.telvinor.android.domain.experiments.model.optimizely.GroceriesCategoriesLayoutSwitch
import com.telvinor.android.domain.experiments.repository.ExperimentRepository
import javax.inject.Inject

class GroceriesCategoryLayoutSwitchExperiment @Inject constructor(
    private val experimentRepository: ExperimentRepository
) : NoParamsExperimentResultUseCase<Throwable> {

    override fun execute(): TResult<ExperimentResult, Throwable> {
        // Never yields a TResult failure, so an exception thrown by the repository propagates
        // instead of becoming a Throwable error.
        return TResult.Success(experimentRepository.get(GroceriesCategoriesLayoutSwitch()))
    }
}
