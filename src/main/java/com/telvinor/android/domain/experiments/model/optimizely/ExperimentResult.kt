package com.telvinor.android.domain.experiments.model.optimizely

/**
 * The variation key the user is bucketed into; null when the user is not in the experiment.
 */
data class ExperimentResult(val variation: String?)
