/*
 * Adds a productId to the AdditivesAllergensProvider contract for implementers.
 */
package com.telvinor.android.domain.menu.model

interface ProductAdditivesAllergensProvider : AdditivesAllergensProvider {
    val productId: String
}
