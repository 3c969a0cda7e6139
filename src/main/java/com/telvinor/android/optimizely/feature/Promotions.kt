package com.telvinor.android.optimizely.feature

/**
 * The promotions config (JSON) under the "promotions" key.
 */
class Promotions : Feature<String>(key = "promotions", variable = "promotions")
