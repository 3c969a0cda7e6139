package com.telvinor.android.core.checkout.form.deliveryaddress.validator

import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.country.model.Country
import javax.inject.Inject

class PostcodeValidator @Inject constructor() {
    enum class Validation { VALID, EMPTY, INVALID }

    /** Checks [postcode] against the country's postcode pattern (any non-blank postcode passes where it has none). */
    fun validate(postcode: DeliveryAddress.Postcode, country: Country): Validation {
        val text = postcode.text.trim().uppercase()
        return when {
            text.isEmpty() -> Validation.EMPTY
            country.postcodePattern?.toRegex()?.matches(text) == false -> Validation.INVALID
            else -> Validation.VALID
        }
    }
}
