/*
 * Experiment lookup backed by the feature manager. The experiment's key is passed to activate, and
 * the variation string it returns is wrapped in an ExperimentResult. Each get call calls activate
 * again.
 */
package com.telvinor.android.domain.experiments.repository

import com.telvinor.android.domain.experiments.model.optimizely.Experiment
import com.telvinor.android.domain.experiments.model.optimizely.ExperimentResult
import com.telvinor.android.optimizely.feature.FeatureManager
import javax.inject.Inject

class ExperimentRepositoryImpl @Inject constructor(
    private val featureManager: FeatureManager
) : ExperimentRepository {

    override fun get(experiment: Experiment<*>) = ExperimentResult(featureManager.activate(experiment.key))
}
