/*
 * Assembles the grocery products layout config from the switch feature's state, its "config"
 * variable and the threshold variable under the same key. The threshold is converted to Float, and
 * the config string is matched to SwitchableFeatureAbConfiguration.
 */
package com.telvinor.android.optimizely.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.GroceryProductsLayoutSwitch
import com.telvinor.android.optimizely.feature.GroceryProductsLayoutThreshold
import com.telvinor.android.optimizely.feature.SwitchableFeatureAbConfiguration
import javax.inject.Inject

class GetGroceryProductLayoutSwitchConfig @Inject constructor(
    private val featureManager: FeatureManager
) : NoParamsResultUseCase<GroceryProductLayoutSwitchConfig, CommonError> {

    override suspend fun execute(): TResult<GroceryProductLayoutSwitchConfig, CommonError> {
        // The flag state is read with false as its fallback.
        val featureState = featureManager.get(GroceryProductsLayoutSwitch(), false).value
        val abConfiguration = featureManager.getVariable(
            feature = GroceryProductsLayoutSwitch(),
            defaultValue = SwitchableFeatureAbConfiguration.FORCE_DISABLE.value
        )
        // Threshold fetched as Double with 0.0 as fallback; 1.5 becomes 1.5f in the config.
        val threshold = featureManager.getVariable(GroceryProductsLayoutThreshold(), 0.0).value

        // Any string that equals no constant's value yields FORCE_DISABLE, so the use case never
        // returns a failure.
        val config = GroceryProductLayoutSwitchConfig(
            featureState = featureState,
            switchableFeatureAbConfiguration =
                SwitchableFeatureAbConfiguration.values().find { it.value == abConfiguration.value }
                    ?: SwitchableFeatureAbConfiguration.FORCE_DISABLE,
            threshold = threshold.toFloat()
        )

        return TResult.Success(config)
    }
}
