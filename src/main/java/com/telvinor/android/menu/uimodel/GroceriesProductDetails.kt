package com.telvinor.android.menu.uimodel

import com.telvinor.android.domain.menu.model.ProductGroup

/** What the grocery item details sheet shows; [allergens] and [additives] are bulleted lines. */
data class GroceriesProductDetails(
    val productGroup: ProductGroup,
    val price: String,
    val customerSupportEmail: String?,
    val basketCount: Int?,
    val nutritionFacts: String?,
    val allergens: String? = null,
    val additives: String? = null,
    val isAllergensVerified: Boolean = false
)
