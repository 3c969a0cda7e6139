/*
 * Looks up, for an experiment, the variation the user falls into, or null.
 */
package com.telvinor.android.domain.experiments.repository

import com.telvinor.android.domain.experiments.model.optimizely.Experiment
import com.telvinor.android.domain.experiments.model.optimizely.ExperimentResult

interface ExperimentRepository {
    fun get(experiment: Experiment<*>): ExperimentResult
}
