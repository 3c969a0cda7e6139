package com.telvinor.android.domain.checkoutform.deliveryaddress

/** The address the customer enters in the checkout form. */
data class DeliveryAddress(
    val street: String,
    val houseNumber: String,
    val postcode: Postcode?,
    val city: String
) {
    data class Postcode(val text: String)
}
