/*
 * Names the dsa_fee_transparency flag, with no variable to read.
 */
package com.telvinor.android.optimizely.feature

class DsaFeeTransparency : Feature<String>(key = "dsa_fee_transparency")
