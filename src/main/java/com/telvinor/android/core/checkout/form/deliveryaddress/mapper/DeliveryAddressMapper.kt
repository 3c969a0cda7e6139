/*
 * Converts a checkout delivery address into the repository layer's data model, adding the area id
 * and country code that the domain object does not carry.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.mapper

import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressDataModel
import javax.inject.Inject

class DeliveryAddressMapper @Inject constructor() {
    /**
     * A missing postcode stays null; a present one is reduced to its text.
     */
    fun toDataModel(deliveryAreaId: String, deliveryAddress: DeliveryAddress, countryIsoCode: String) =
        DeliveryAddressDataModel(
            countryIsoCode = countryIsoCode,
            deliveryAreaId = deliveryAreaId,
            street = deliveryAddress.street,
            houseNumber = deliveryAddress.houseNumber,
            postcode = deliveryAddress.postcode?.text,
            city = deliveryAddress.city
        )
}
