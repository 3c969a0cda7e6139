/*
 * Saves a checkout delivery address under the delivery area of the currently selected location,
 * and fails with NoLocationSelected when no location is set. If the address has a postcode that
 * the validator accepts for the current country, and that postcode maps to a different delivery
 * area, the address is first also stored under that area. Any checkout form mode recorded for the
 * selected area is then copied to that area. After that the address is stored under the selected
 * area, and only that save decides success.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.error.mapThrowableToCommonError
import com.telvinor.android.commonkotlin.logs.TakeawayLog
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.mode.repository.CheckoutFormModeRepository
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.throwable.UnableToSaveException

import javax.inject.Inject

class SetDeliveryAddress @Inject constructor(
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val checkoutFormModeRepository: CheckoutFormModeRepository,
    private val countryRepository: CountryRepository,
    private val postcodeValidator: PostcodeValidator,
    private val mapper: DeliveryAddressMapper
) : CompletableUseCase<DeliveryAddress> {

    override suspend fun execute(params: DeliveryAddress): TResult<Unit, CommonError> {
        return try {
            val selectedLocation = selectedLocationRepository.getSelectedLocation()
                ?: return error(CommonError.NoLocationSelected)
            val locationDeliveryAreaId = selectedLocation.deliveryAreaId
            val country = countryRepository.getCountry()
            val postcode = params.postcode

            // The let yields null when there is no postcode, so comparing with true handles a
            // missing postcode and an invalid one the same way: the extra save is skipped.
            if (
                postcode?.let {
                    postcodeValidator.validate(it, country) == PostcodeValidator.Validation.VALID
                } == true
            ) {
                // takeIf turns a mapping equal to the selected area into null, so with selected
                // area 5 and postcode area 5 only the final save runs.
                val deliveryAreaIdFromPostcode = country.postcodeToDeliveryAreaId(postcode.text)
                    .takeIf { it != locationDeliveryAreaId }
                if (deliveryAreaIdFromPostcode != null) {
                    TakeawayLog.log("Save deliveryaddress with different area id $deliveryAreaIdFromPostcode from selected location $locationDeliveryAreaId")
                    // The result of this save is ignored, and only the save below decides the
                    // returned result.
                    deliveryAddressRepository.setAddress(
                        mapper.toDataModel(
                            deliveryAreaId = deliveryAreaIdFromPostcode,
                            deliveryAddress = params,
                            countryIsoCode = country.isoCode
                        )
                    )

                    // The mode is copied only when one exists for the selected area; otherwise
                    // nothing is set for the postcode area.
                    checkoutFormModeRepository.get(country.isoCode, locationDeliveryAreaId)?.let {
                        checkoutFormModeRepository.set(country.isoCode, deliveryAreaIdFromPostcode, it)
                    }
                }
            }

            val saved = deliveryAddressRepository.setAddress(
                mapper.toDataModel(
                    deliveryAreaId = locationDeliveryAreaId,
                    deliveryAddress = params,
                    countryIsoCode = country.isoCode
                )
            )
            // A false return from the repository becomes an UnableToSaveException wrapped in
            // CommonError.Other.
            if (!saved) return error(CommonError.Other(UnableToSaveException()))
            success(Unit)
        } catch (throwable: Throwable) {
            // Exceptions from any step, including the first save, are converted by
            // mapThrowableToCommonError. The early returns inside try exit execute directly and
            // skip that mapping, so they already carry CommonError values.
            error(throwable)
        }.mapThrowableToCommonError()
    }
}
