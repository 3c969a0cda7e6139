/*
 * Reads the "threshold" variable under the same key as the categories switch.
 */
package com.telvinor.android.optimizely.feature

class GroceryCategoriesLayoutThreshold : Feature<String>(key = "grocery_categories_layout_switch", variable = "threshold")
