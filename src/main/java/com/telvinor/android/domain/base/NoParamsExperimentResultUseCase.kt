/*
 * A parameterless, non-suspending use case that yields an experiment result or an error of the
 * caller's type E.
 */
package com.telvinor.android.domain.base

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.experiments.model.optimizely.ExperimentResult

interface NoParamsExperimentResultUseCase<E> {
    fun execute(): TResult<ExperimentResult, E>
}
