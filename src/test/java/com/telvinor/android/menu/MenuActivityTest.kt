/*
 * Drives MenuActivity's product details sheet under Robolectric. launch builds the activity for a
 * restaurant and product, can swap in the sheet's view model, and waits until the product name has
 * loaded. The tests then click the sheet's controls and read texts and visibility. They read the
 * basket through a separate view model from the activity's own factory, and the asserted counts
 * show it sees the basket the sheet changes. The last test points a process-wide system property
 * at other backend data and restores it in a finally block.
 */
package com.telvinor.android.menu

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.menu.fragment.GroceryItemDetailsFragment
import com.telvinor.android.menu.viewmodel.GroceryItemDetailsViewModel
import com.telvinor.android.menu.viewmodel.groceryViewModel
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {

    /** Starts the launcher for [product]; [sheetViewModel] replaces the sheet's view model before its view exists. */
    private fun launch(product: String, restaurant: String = "r1", sheetViewModel: ((MenuActivity) -> ViewModel)? = null): MenuActivity {
        val intent = MenuActivity.intent(ApplicationProvider.getApplicationContext(), restaurant, "Corner Grocery", product)
        val controller = Robolectric.buildActivity(MenuActivity::class.java, intent)
        // Without a replacement, setup runs the whole lifecycle at once. Otherwise create runs
        // alone, so the factory below can register vm before the sheet asks for its view model.
        if (sheetViewModel == null) controller.setup() else {
            val vm = sheetViewModel(controller.create().get())
            // Asking for GroceryItemDetailsViewModel through this factory stores vm in the
            // activity's ViewModelStore, so later lookups of that class on the activity return vm
            // instead of building a new one.
            ViewModelProvider(controller.get(), object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
            })[GroceryItemDetailsViewModel::class.java]
            // Finishes the lifecycle steps that setup would have run after create.
            controller.start().postCreate(null).resume().visible()
        }
        // The sheet's views are visible before it loads; the name is set with the product's details.
        return controller.get().also { a -> waitUntil { a.text(R.id.grocery_item_details_name).isNotEmpty() } }
    }

    private fun MenuActivity.shown(id: Int) = findViewById<View>(id).isShown
    private fun MenuActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Units of [size] in the selected restaurant's basket, read through the component's GetBasket. */
    private fun MenuActivity.basketCount(size: String = "s-iced-coffee"): Int? {
        // A separate instance from the activity's factory, fixed to restaurant r1, the default of
        // launch.
        val probe = viewModelFactory.create(GroceryItemDetailsViewModel::class.java)
        probe.setRestaurantId("r1")
        probe.loadProductCount(size)
        // The count arrives asynchronously, so it is polled until non-null before it is returned.
        waitUntil { probe.productCount.value != null }
        return probe.productCount.value
    }

    @Test
    fun sheetShowsProductAndStepperChangesBasket() {
        val a = launch("pg-iced-coffee")
        assertEquals("Iced Coffee Latte", a.text(R.id.grocery_item_details_name))
        // Prices use the euro sign, a non-breaking space and a decimal comma.
        assertEquals("€\u00a01,99", a.text(R.id.grocery_item_details_price))
        assertEquals("€\u00a07,96 per litre", a.text(R.id.grocery_item_details_price_per_quantity))
        assertEquals("• Milk\n• Soy", a.text(R.id.grocery_item_details_allergen_content))
        assertEquals("• High caffeine content\n• With sweetener", a.text(R.id.grocery_item_details_additives_content))
        // A successful allergen lookup leaves the error box hidden.
        assertFalse(a.shown(R.id.grocery_item_details_aa_error_container))

        // One click swaps the add button for the quantity stepper showing 1 and puts one unit in
        // the basket.
        a.findViewById<View>(R.id.add_to_basket).performClick()
        waitUntil { a.shown(R.id.grocery_item_details_quantity_selector) }
        assertEquals("1", a.text(R.id.grocery_item_details_product_count))
        assertEquals(1, a.basketCount())

        // Decreasing from 1 removes the unit and brings the add button back.
        a.findViewById<View>(R.id.grocery_item_details_product_count_decrease).performClick()
        assertTrue(a.shown(R.id.add_to_basket))
        assertEquals(0, a.basketCount())
    }

    @Test
    fun ageRestrictedProductNeedsConsentBeforeItIsAdded() {
        val a = launch("pg-energy")
        fun answer(button: Int) {
            a.findViewById<View>(R.id.add_to_basket).performClick()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Checks that the dialog shows the age consent message before the given button is
            // pressed.
            assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("aged 16 or over"))
            dialog.getButton(button).performClick()
        }
        // Declining leaves the basket empty, and the next click on add asks for consent again.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(0, a.basketCount("s-energy"))
        answer(DialogInterface.BUTTON_POSITIVE)
        // The add that follows consent lands asynchronously, so the count is polled rather than
        // read once.
        waitUntil { a.basketCount("s-energy") == 1 }
    }

    @Test
    fun failedAllergenLookupShowsErrorBoxExceptForCode7001() {
        // Error 5003: the product with the error box.
        val wine = launch("pg-red-wine")
        assertEquals("€\u00a07,49", wine.text(R.id.grocery_item_details_price))
        // The wine still shows its price, but also the allergen error box and the
        // grocery_details_product_mov_warning view.
        assertTrue(wine.shown(R.id.grocery_item_details_aa_error_container))
        assertEquals(
            TextProviderImpl.get(T.groceries.Item_detail_sheet.AA_not_available_error),
            wine.text(R.id.grocery_item_details_aa_error_warning_text)
        )
        assertTrue(wine.shown(R.id.grocery_details_product_mov_warning))
        // Error 7001: the details without the box; kilogram prices.
        val apples = launch("pg-apples")
        assertEquals("Apples", apples.text(R.id.grocery_item_details_name))
        assertEquals("€\u00a03,98 per kg", apples.text(R.id.grocery_item_details_price_per_quantity))
        assertFalse(apples.shown(R.id.grocery_item_details_aa_error_container))
    }

    @Test
    fun pickupAndDineInShowPickupPrices() {
        val mode = OrderModeAndOrderFlowRepositoryImpl().apply { setOrderMode(OrderMode.PICKUP) }
        // Builds the sheet's view model from the activity's repositories, but with this order mode
        // repository, so the test can change the mode after launch.
        val a = launch("pg-iced-coffee", sheetViewModel = { groceryViewModel(it.countryRepository, it.restaurantRepository, mode, it) })
        assertEquals("€\u00a01,89", a.text(R.id.grocery_item_details_price))
        assertEquals("€\u00a07,56 per litre (pickup)", a.text(R.id.grocery_item_details_price_per_quantity))

        mode.setOrderMode(OrderMode.DINE_IN)
        // Fetches the apples group from the activity's menu and re-initialises the sheet with it,
        // so the price is worked out again under DINE_IN, which also shows pickup prices.
        val apples = runBlocking { a.getMenu.execute("r1") }.getSuccessValueOrNull()!!.productGroups.first { it.id == "pg-apples" }
        (a.supportFragmentManager.findFragmentByTag(GroceryItemDetailsFragment.GID_TAG) as GroceryItemDetailsFragment).init("r1", apples)
        waitUntil { a.text(R.id.grocery_item_details_name) == "Apples" }
        assertEquals("€\u00a03,58 per kg (pickup)", a.text(R.id.grocery_item_details_price_per_quantity))
    }

    @Test
    fun outOfStockOrClosedPartnerDisablesAdd() {
        // An out-of-stock product disables add and relabels the button.
        val bread = launch("pg-sourdough")
        assertFalse(bread.findViewById<View>(R.id.add_to_basket).isEnabled)
        assertEquals("Out of stock", bread.text(R.id.add_to_basket))

        // Saved so the finally block can restore the property for later tests.
        val data = System.getProperty(DATA)
        // r2 has no opening times: closed all day.
        System.setProperty(DATA, javaClass.getResource("/closedpartner")!!.path)
        try {
            // Restaurant r2 from the other data keeps the normal add label, but the button is
            // disabled.
            val shut = launch("p-tea", "r2")
            assertFalse(shut.findViewById<View>(R.id.add_to_basket).isEnabled)
            assertEquals("Add to basket", shut.text(R.id.add_to_basket))
        } finally {
            System.setProperty(DATA, data)
        }
    }

    private companion object {
        /**
         * The system property this test redirects to another resource folder.
         */
        const val DATA = "telvinor.backend.data"
    }
}
