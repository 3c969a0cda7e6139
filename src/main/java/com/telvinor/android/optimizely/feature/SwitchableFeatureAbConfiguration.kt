package com.telvinor.android.optimizely.feature

/**
 * How a grocery layout switch is offered, as the flag's "config" variable names it: never, always,
 * or as its A/B test decides.
 */
enum class SwitchableFeatureAbConfiguration(val value: String) {
    FORCE_DISABLE("force_disable"),
    FORCE_ENABLE("force_enable"),
    AB_TEST("ab_test")
}
