/*
 * Reads the "threshold" variable under the same key as the products switch.
 */
package com.telvinor.android.optimizely.feature

class GroceryProductsLayoutThreshold : Feature<String>(key = "grocery_products_layout_switch", variable = "threshold")
