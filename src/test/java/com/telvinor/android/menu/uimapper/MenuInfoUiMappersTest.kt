/*
 * Builds real mapper instances from the sample restaurant r1 and its menu, both loaded before each
 * test, and compares their UI models with expected strings in pounds. The fee transparency flag is
 * on when FeatureManager reads the app itself and off when it reads flagOff, a context whose raw
 * resources no longer name the flag. This lets FeesInfoUiMapper be checked on both paths. The
 * delivery and fee tests share the range helper, so cost bounds and scales are written as decimal
 * strings.
 */
package com.telvinor.android.menu.uimapper

import android.content.ContextWrapper
import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.CheckoutGraph
import com.telvinor.android.TelvinorApplication
import com.telvinor.android.activity.basket.BasketUiMapper_Factory
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoFragment
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoFragment_MembersInjector
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.deliveryarea.model.DeliveryDetails
import com.telvinor.android.domain.hygienerating.model.HygieneRating
import com.telvinor.android.domain.hygienerating.model.HygieneRating.Inspection
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.domain.menu.usecase.GetMenu
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.domain.ordermode.OrderMode.DELIVERY
import com.telvinor.android.domain.ordermode.OrderMode.PICKUP
import com.telvinor.android.domain.restaurant.model.Restaurant
import com.telvinor.android.menu.MenuActivity
import com.telvinor.android.menu.R
import com.telvinor.android.menu.uimodel.DeliveryInfoUiModel
import com.telvinor.android.menu.uimodel.FeesInfoUiModel
import com.telvinor.android.menu.uimodel.HygieneRatingUiModel
import com.telvinor.android.menu.viewmodel.DsaFeeBottomSheetViewModel
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.usecase.IsDsaContentReportEnabled
import com.telvinor.android.optimizely.usecase.IsDsaFeeTransparencyEnabled
import com.telvinor.android.stubs.backend.MenuBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * The delivery, fees and hygiene mappers, the checked-in factories and injector around them, and
 * AdditivesAllergensProvider.hasAdditivesAllergens on the menu's sizes.
 */
@RunWith(RobolectricTestRunner::class)
class MenuInfoUiMappersTest {
    /**
     * Reads the app's own datafile, so this flag is on; the factory and injector checks reuse this
     * instance.
     */
    private val app = ApplicationProvider.getApplicationContext<TelvinorApplication>()
    private val flag = IsDsaFeeTransparencyEnabled(FeatureManager(app))
    /**
     * uk matches the pound amounts expected throughout; fr is used for euro fees and ch for its
     * own service fee text.
     */
    private val uk = Country("GB", "uk", Language("eng"), "GBP")
    private val ch = Country("CH", "ch", Language("deu"), "CHF")
    private val fr = Country("FR", "fr", Language("fra"), "EUR")
    /**
     * The labels and costs that r1's delivery details map to, shared by several expected models.
     */
    private val ranges = listOf("Orders up to £25.00" to "£2.50", "Orders above £25.00" to "Free")
    private lateinit var r1: Restaurant
    private lateinit var menu: Menu

    /** The app with a flags datafile lacking the fee transparency flag, which then reads off. */
    private val flagOff = object : ContextWrapper(app) {
        // Every raw resource is read as text with the flag key renamed, so the datafile read
        // through this context no longer names the flag.
        override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun openRawResource(id: Int) =
                app.resources.openRawResource(id).reader().readText().replace("dsa_fee_transparency", "x").byteInputStream()
        }
    }

    @Before
    fun load() = runBlocking {
        // The cast to Success means a failed menu load makes each test here fail with a
        // ClassCastException.
        r1 = CheckoutGraph().r1()
        menu = (GetMenu(MenuBackend()).execute("r1") as TResult.Success).value
    }

    /**
     * Values are taken as decimal strings, so scales such as 0.00 versus 0 can be tested.
     */
    private fun range(min: String, max: String, cost: String) =
        DeliveryDetails.DeliveryCostRange(BigDecimal(min), BigDecimal(max), BigDecimal(cost))

    /**
     * Always uses r1's fees and the uk country, so only the details and the mode vary.
     */
    private fun delivery(details: DeliveryDetails?, mode: OrderMode = DELIVERY) = DeliveryInfoUiMapper(TextProviderImpl, FeeUiMapper())
        .mapFromDomain(DeliveryInfoUiMapper.Parameters(details, r1.fees, mode, uk, uk.defaultLanguage))

    /**
     * Wraps the ranges in details with a value of ten; the !! means each of these calls expects a
     * model.
     */
    private fun delivery(vararg costs: DeliveryDetails.DeliveryCostRange) = delivery(DeliveryDetails(BigDecimal.TEN, costs.toList()))!!

    /**
     * Chooses the app or flagOff as the flag's context from on, and defaults the rest to r1, uk
     * and r1's details.
     */
    private fun fees(
        on: Boolean,
        mode: OrderMode,
        country: Country = uk,
        restaurant: Restaurant = r1,
        details: DeliveryDetails? = r1.deliveryDetails
    ) = FeesInfoUiMapper(TextProviderImpl, FeeUiMapper(), IsDsaFeeTransparencyEnabled(FeatureManager(if (on) app else flagOff)))
        .mapFromDomain(FeesInfoUiMapper.Parameters(menu, restaurant, details, mode, country, country.defaultLanguage))

    @Test
    fun deliveryInfoOfTheRestaurant() {
        // Delivery mode with r1's details gives a model, while pickup or missing details give
        // none.
        assertEquals(DeliveryInfoUiModel("£15.00", null, ranges, "£0.99"), delivery(r1.deliveryDetails))
        assertNull(delivery(r1.deliveryDetails, PICKUP))
        assertNull(delivery(null))
    }

    @Test
    fun deliveryCostLabelsByBoundsAndFreeAtAnyScale() {
        // A zero minimum gives "up to", two bounds give "from … to", a zero maximum gives "above",
        // and both zero give no label. A zero cost at any scale reads Free.
        val model = delivery(range("0.00", "15", "1"), range("5", "15", "2"), range("5", "0.00", "0.00"), range("0", "0", "3"))
        val labels = listOf("Orders up to £15.00", "Orders from £5.00 to £15.00", "Orders above £5.00", null)
        assertEquals(labels.zip(listOf("£1.00", "£2.00", "Free", "£3.00")), model.deliveryCostRanges)
        // With several ranges there is no single cost text. A single paid range gives none either,
        // while a single free range gives Free.
        assertNull(model.deliveryCostText)
        assertNull(delivery(range("0", "15", "1")).deliveryCostText)
        assertEquals("Free", delivery(range("0.00", "0", "0.000")).deliveryCostText)
    }

    @Test
    fun feesInfoOfTheRestaurantAndItsMenuBag() {
        val deliveryInfo = DeliveryInfoUiModel("£15.00", null, listOf(ranges[0], "Over £25.00" to "Free"))
        // Unlike the delivery mapper's ranges, the fees model with the flag on labels the top
        // range "Over £25.00".
        assertEquals(FeesInfoUiModel(deliveryInfo, "£0.99", true, true), fees(true, DELIVERY))
    }

    @Test
    fun feesFlagOnGivesAllButDineInTheFeeOfTheirModeAndChOnlyTransactionCosts() {
        // With the flag on, pickup gets a fee but no delivery info, and dine-in gets no model at
        // all.
        assertEquals(FeesInfoUiModel(null, "£0.49", true, true), fees(true, PICKUP))
        assertNull(fees(true, OrderMode.DINE_IN))
        val between = fees(true, DELIVERY, details = DeliveryDetails(BigDecimal.ONE, listOf(range("5", "15", "1"))))
        // With the flag on, a range with both bounds is labelled by the bare amounts, not by the
        // delivery mapper's "Orders from … to" form.
        assertEquals("£5.00 - £15.00", between!!.deliveryInfoUiModel!!.deliveryCostRanges!![0].first)
        val swiss = fees(true, DELIVERY, ch)!!
        // For ch, the service fee is the chServiceFee text and transaction costs are hidden; once
        // r1's transaction costs are emptied, ch gets no service fee.
        assertEquals("chServiceFee" to false, swiss.serviceFee to swiss.shouldDisplayTransactionCosts)
        assertNull(fees(true, DELIVERY, ch, r1.copy(transactionCosts = emptyMap()))!!.serviceFee)
    }

    @Test
    fun feesFlagOffGivesOnlyDeliveryOrFrenchPickupAModelWithTheFirstServiceFee() {
        // The French amount is formatted by the same helper the code under test can use, so the
        // test does not fix the euro format itself.
        val euros = BigDecimal("0.99").asCurrencyString(fr, fr.defaultLanguage)
        assertEquals(FeesInfoUiModel(DeliveryInfoUiModel("£15.00", null, ranges), "£0.99"), fees(false, DELIVERY))
        // With the flag off, delivery without details and uk pickup give no model.
        assertNull(fees(false, DELIVERY, details = null))
        assertNull(fees(false, PICKUP))
        // fr still gets a model without details: its delivery info has every field null, and the
        // fee is given in euros.
        assertEquals(FeesInfoUiModel(DeliveryInfoUiModel(null, null, null), euros), fees(false, DELIVERY, fr, details = null))
        assertEquals(FeesInfoUiModel(null, euros), fees(false, PICKUP, fr))
    }

    @Test
    fun hygieneRatingOfTheLatestInspection() {
        val mapper = HygieneRatingUiMapper(TextProviderImpl)
        val url = "https://rating.example"
        // A single inspection rated 4 maps to the sad icon, while the link and date pass through
        // unchanged.
        assertEquals(
            HygieneRatingUiModel("Hygiene rating", url, "04-05-2023", listOf(R.drawable.ic_hygiene_rating_sad)),
            mapper.mapFromDomain(HygieneRating(url, listOf(Inspection("04-05-2023", 4))))
        )
        // No link and no inspections give no model.
        assertNull(mapper.mapFromDomain(HygieneRating(null, emptyList())))
    }

    @Test
    fun hygieneRateTwoIsOkOnlyAfter2021AndUnknownRatesOrDatesAreDropped() {
        // Six inspections yield four icons, so two are expected to leave no icon; the two rate-2
        // entries sit on either side of the start of 2022.
        val inspections = listOf(
            Inspection("01-01-2022", 2), Inspection("31-12-2021", 2), Inspection("02-02-2020", 1),
            Inspection("03-03-2019", 3), Inspection("04-04-2018", 5), Inspection("2017", 1)
        )
        val ok = R.drawable.ic_hygiene_rating_ok
        assertEquals(
            listOf(ok, R.drawable.ic_hygiene_rating_happy, R.drawable.ic_hygiene_rating_ecstatic, ok),
            HygieneRatingUiMapper(TextProviderImpl).mapFromDomain(HygieneRating(null, inspections))!!.rateResources
        )
    }

    @Test
    fun hasAdditivesAllergensWhenNutritionFactsOrPrefetchedOnesAreGiven() {
        // Keys each group's default size by id, so the sizes can be looked up by the sample menu's
        // ids.
        val sizes = menu.productGroups.associate { it.defaultSize.id to it.defaultSize }
        assertFalse(sizes.getValue("s-apples").hasAdditivesAllergens())
        // The apple size as loaded has neither additives nor allergens; setting nutritionFacts,
        // even to an empty string, is enough to make the result true.
        assertTrue(sizes.getValue("s-apples").copy(nutritionFacts = "").hasAdditivesAllergens())
        assertTrue(sizes.getValue("s-sourdough").hasAdditivesAllergens())
    }

    @Test
    fun checkedInFactoriesBuildAndTheInjectorSetsTheFourFields() {
        // The factories take providers, given here as lambdas. The built mapper gives r1's pickup
        // service fee even without a menu or delivery details.
        val mapper = FeesInfoUiMapper_Factory.create({ TextProviderImpl }, { FeeUiMapper() }, { flag }).get()
        assertEquals("£0.49", mapper.mapFromDomain(FeesInfoUiMapper.Parameters(null, r1, null, PICKUP, uk, uk.defaultLanguage))?.serviceFee)
        assertNotNull(BasketUiMapper_Factory.create({ TextProviderImpl }, { FeeUiMapper() }, { FeatureManager(app) }, { flag }).get())
        // The program's graph builds it through DsaFeeBottomSheetViewModel_Factory.
        val factory = MenuActivity().also { app.component.inject(it) }.viewModelFactory
        assertNotNull(factory.create(DsaFeeBottomSheetViewModel::class.java))

        val fragment = RestaurantInfoFragment()
        val contentReport = IsDsaContentReportEnabled()
        // Each provider returns a distinct object, so the assertSame checks below show that each
        // field got its own provider's value.
        RestaurantInfoFragment_MembersInjector.create({ flag }, { factory }, { contentReport }, { TextProviderImpl })
            .injectMembers(fragment)
        assertSame(flag, fragment.isDsaFeeTransparencyEnabled)
        assertSame(factory, fragment.factory)
        assertSame(contentReport, fragment.isDsaContentReportEnabled)
        assertSame(TextProviderImpl, fragment.textProvider)
    }
}
