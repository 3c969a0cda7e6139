/*
 * Builds the grocery categories layout config from three feature manager lookups: the switch's
 * on/off state, its "config" variable, and the threshold variable that shares the switch key. The
 * raw config string is matched against SwitchableFeatureAbConfiguration, and the threshold is
 * narrowed to Float.
 */
package com.telvinor.android.optimizely.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.GroceryCategoriesLayoutSwitch
import com.telvinor.android.optimizely.feature.GroceryCategoriesLayoutThreshold
import com.telvinor.android.optimizely.feature.SwitchableFeatureAbConfiguration
import javax.inject.Inject

class GetGroceryCategoriesLayoutSwitchConfig @Inject constructor(
    private val featureManager: FeatureManager
) : NoParamsResultUseCase<GroceryCategoriesLayoutSwitchConfig, CommonError> {

    override suspend fun execute(): TResult<GroceryCategoriesLayoutSwitchConfig, CommonError> {
        // false is passed as the fallback state for the flag.
        val featureState = featureManager.get(GroceryCategoriesLayoutSwitch(), false).value
        // Only the raw string is read here; it is mapped to an enum constant below.
        val abConfiguration = featureManager.getVariable(
            feature = GroceryCategoriesLayoutSwitch(),
            defaultValue = SwitchableFeatureAbConfiguration.FORCE_DISABLE.value
        )
        // Read as Double with fallback 0.0, so 0.75 becomes 0.75f below.
        val threshold = featureManager.getVariable(GroceryCategoriesLayoutThreshold(), 0.0).value

        // A config string matching no constant, e.g. "unknown", falls back to FORCE_DISABLE rather
        // than failing, so the result is always Success.
        val config = GroceryCategoriesLayoutSwitchConfig(
            featureState = featureState,
            switchableFeatureAbConfiguration =
                SwitchableFeatureAbConfiguration.values().find { it.value == abConfiguration.value }
                    ?: SwitchableFeatureAbConfiguration.FORCE_DISABLE,
            threshold = threshold.toFloat()
        )

        return TResult.Success(config)
    }
}
