/*
 * Reports whether the dsa_fee_transparency flag is on for this install's user, or false when the
 * datafile has no such flag.
 */
package com.telvinor.android.optimizely.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.optimizely.feature.DsaFeeTransparency
import com.telvinor.android.optimizely.feature.FeatureManager
import javax.inject.Inject

class IsDsaFeeTransparencyEnabled @Inject constructor(private val featureManager: FeatureManager) {

    fun execute(): TResult.Success<Boolean> = featureManager.get(DsaFeeTransparency())
}
