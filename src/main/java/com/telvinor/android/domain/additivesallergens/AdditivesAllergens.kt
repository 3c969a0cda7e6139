package com.telvinor.android.domain.additivesallergens

import java.io.Serializable

/** A product's allergen and additive codes, and whether the restaurant verified the allergens. */
data class AdditivesAllergens(
    val allergens: List<String>?,
    val additives: List<String>?,
    val allergensVerified: Boolean?
) : Serializable
