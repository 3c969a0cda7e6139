/*
 * Describes an item with a title and allergen data, where hasAdditivesAllergens is true if either
 * nutritionFacts or prefetchedAdditivesAllergens is non-null.
 */
package com.telvinor.android.domain.menu.model

import com.telvinor.android.domain.additivesallergens.AdditivesAllergens

interface AdditivesAllergensProvider {
    val title: String
    val nutritionFacts: String?
    val prefetchedAdditivesAllergens: AdditivesAllergens?

    fun hasAdditivesAllergens(): Boolean = nutritionFacts != null ||
        prefetchedAdditivesAllergens != null
}
