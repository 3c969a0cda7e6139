/*
 * Feature entry for the "config" variable of "grocery_products_layout_switch".
 */
package com.telvinor.android.optimizely.feature

class GroceryProductsLayoutSwitch : Feature<String>(key = "grocery_products_layout_switch", variable = "config")
