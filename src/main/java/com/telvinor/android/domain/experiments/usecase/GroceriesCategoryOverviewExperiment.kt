/*
 * Returns the GroceriesCategoryOverview result straight from ExperimentRepository, with no TResult
 * wrapper or use-case interface, so repository exceptions reach the caller.
 */
package com.telvinor.android.domain.experiments.usecase

import com.telvinor.android.domain.experiments.model.optimizely.ExperimentResult
import com.telvinor.android.domain.experiments.model.optimizely.GroceriesCategoryOverview
import com.telvinor.android.domain.experiments.repository.ExperimentRepository
import javax.inject.Inject

class GroceriesCategoryOverviewExperiment @Inject constructor(
    private val experimentRepository: ExperimentRepository
) {
    fun execute(): ExperimentResult {
        return experimentRepository.get(GroceriesCategoryOverview())
    }
}
