/*
 * Feature entry for the "config" variable of "grocery_categories_layout_switch".
 */
package com.telvinor.android.optimizely.feature

class GroceryCategoriesLayoutSwitch : Feature<String>(key = "grocery_categories_layout_switch", variable = "config")
