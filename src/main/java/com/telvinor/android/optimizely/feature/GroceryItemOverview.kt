/*
 * Names the grocery_item_overview flag and its rank variable for FeatureManager.
 */
package com.telvinor.android.optimizely.feature

class GroceryItemOverview : Feature<String>(key = "grocery_item_overview", variable = "rank")
