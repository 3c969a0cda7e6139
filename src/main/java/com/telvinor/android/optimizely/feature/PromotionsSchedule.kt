package com.telvinor.android.optimizely.feature

/**
 * The promotion display dates (JSON) under the "promotions" key.
 */
class PromotionsSchedule : Feature<String>(key = "promotions", variable = "schedule")
