package com.telvinor.android.repositories.checkout.deliveryaddress.model

/** A delivery address as stored for one delivery area of a country. */
data class DeliveryAddressDataModel(
    val countryIsoCode: String,
    val deliveryAreaId: String,
    val street: String,
    val houseNumber: String,
    val postcode: String?,
    val city: String
)
