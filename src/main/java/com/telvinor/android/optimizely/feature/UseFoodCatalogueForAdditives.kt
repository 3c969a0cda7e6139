/*
 * Feature keyed "use_food_catalogue_for_additives", given without a variable name.
 */
package com.telvinor.android.optimizely.feature

class UseFoodCatalogueForAdditives : Feature<String>(key = "use_food_catalogue_for_additives")
