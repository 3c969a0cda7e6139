package com.telvinor.android.optimizely.feature

/**
 * Feature entry for the "promotion_campaign_values" variable under the "promotions" key.
 */
class PromotionCampaignValues : Feature<String>(key = "promotions", variable = "promotion_campaign_values")
