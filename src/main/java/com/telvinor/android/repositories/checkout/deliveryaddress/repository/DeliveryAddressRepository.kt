package com.telvinor.android.repositories.checkout.deliveryaddress.repository

import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressDataModel

interface DeliveryAddressRepository {
    /** Stores [address] for its country and delivery area; false when it could not be written. */
    fun setAddress(address: DeliveryAddressDataModel): Boolean
    fun getAddress(countryIsoCode: String, deliveryAreaId: String): DeliveryAddressDataModel?
}
