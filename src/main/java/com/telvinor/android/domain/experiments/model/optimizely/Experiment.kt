package com.telvinor.android.domain.experiments.model.optimizely

/**
 * An Optimizely experiment, by its key in the datafile.
 */
open class Experiment<T>(val key: String)
