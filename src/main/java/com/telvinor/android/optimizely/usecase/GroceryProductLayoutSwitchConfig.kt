/*
 * Holds the products layout switch settings: on/off state, A/B mode and a float threshold.
 */
package com.telvinor.android.optimizely.usecase

import com.telvinor.android.optimizely.feature.SwitchableFeatureAbConfiguration

data class GroceryProductLayoutSwitchConfig(
    val featureState: Boolean,
    val switchableFeatureAbConfiguration: SwitchableFeatureAbConfiguration,
    val threshold: Float
) {
    companion object {
        /**
         * DEFAULT matches the use case's fallbacks: off, FORCE_DISABLE and a zero threshold.
         */
        val DEFAULT = GroceryProductLayoutSwitchConfig(
            featureState = false,
            switchableFeatureAbConfiguration = SwitchableFeatureAbConfiguration.FORCE_DISABLE,
            threshold = 0.0f
        )
    }
}
