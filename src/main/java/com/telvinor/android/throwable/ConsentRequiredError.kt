package com.telvinor.android.throwable

import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel

/** The product needs the customer's consent to [restriction] before it can be added. */
class ConsentRequiredError(
    val restaurantId: String,
    val restriction: ProductAgeRestrictionDomainModel
) : Exception("Consent required for rule ${restriction.id} of restaurant $restaurantId")
