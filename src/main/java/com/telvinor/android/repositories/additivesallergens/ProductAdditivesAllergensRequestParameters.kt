/*
 * Names the restaurant and product whose additives and allergens are requested.
 */
package com.telvinor.android.repositories.additivesallergens

data class ProductAdditivesAllergensRequestParameters(
    val restaurantId: String,
    val productId: String
)
