/*
 * Runs SetDeliveryAddress against real repositories for addresses, the selected location and the
 * checkout form mode. Each is created once per test instance and shared by the use case and the
 * assertions, so anything execute writes can be read straight back. Each test first sets or
 * withholds a selected location, then calls save. It then reads the stored address by country "NL"
 * and an area key, so the location must be set before save.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases

import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.CheckoutGraph
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.mode.model.CheckoutFormMode
import com.telvinor.android.domain.selectedlocation.model.SelectedLocation
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepositoryImpl
import com.telvinor.android.repositories.checkout.mode.CheckoutFormModeRepositoryImpl
import com.telvinor.android.repositories.selectedlocation.SelectedLocationRepositoryImpl
import kotlinx.coroutines.test.runTest
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SetDeliveryAddressTest {
    /**
     * Needs the application context, which is why the class runs under Robolectric.
     */
    private val addresses = DeliveryAddressRepositoryImpl(ApplicationProvider.getApplicationContext())
    private val location = SelectedLocationRepositoryImpl()
    private val modes = CheckoutFormModeRepositoryImpl()
    private val setDeliveryAddress = SetDeliveryAddress(
        addresses, location, modes, CheckoutGraph().countries, PostcodeValidator(), DeliveryAddressMapper()
    )

    /**
     * Always sends the same street, number and city; a null postcode stays null rather than
     * becoming an empty Postcode, so the use case sees an address with no postcode at all.
     */
    private suspend fun save(postcode: String?) =
        setDeliveryAddress.execute(DeliveryAddress("Dam", "1", postcode?.let(DeliveryAddress::Postcode), "Amsterdam"))

    @Test
    fun savesTheAddressUnderTheSelectedArea() = runTest {
        // With no location selected, the use case returns the NoLocationSelected error even when a
        // postcode is given.
        assertEquals(error(CommonError.NoLocationSelected), save("1012 AB"))
        location.setSelectedLocation(SelectedLocation("1012"))
        // Once area 1012 is selected, an address without a postcode succeeds and is filed under
        // NL/1012.
        assertEquals(success(Unit), save(null))
        assertEquals("Dam", addresses.getAddress("NL", "1012")?.street)
    }

    @Test
    fun alsoSavesUnderThePostcodesAreaOnlyForAValidPostcodeOfAnotherArea() = runTest {
        location.setSelectedLocation(SelectedLocation("1012"))
        // Sets the selected area's form mode so the last assertion can check that the mode is
        // copied to the postcode's area.
        modes.set("NL", "1012", CheckoutFormMode.OVERVIEW)
        // 3000 A is expected to fail validation, so nothing is written under 3000.
        save("3000 A")
        assertNull(addresses.getAddress("NL", "3000"))
        // A valid lower-case postcode of area 2000 is stored unchanged under both 2000 and the
        // selected 1012.
        save("2000 ab")
        assertEquals("2000 ab", addresses.getAddress("NL", "2000")?.postcode)
        assertEquals("2000 ab", addresses.getAddress("NL", "1012")?.postcode)
        assertEquals(CheckoutFormMode.OVERVIEW, modes.get("NL", "2000"))
    }
}
