package com.telvinor.android.optimizely.feature

/**
 * A flag of the Optimizely datafile ([key]) and the name of the flag's variable to read.
 */
open class Feature<T>(val key: String, val variable: String = "")
