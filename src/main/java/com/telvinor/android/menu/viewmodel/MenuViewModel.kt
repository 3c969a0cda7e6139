package com.telvinor.android.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.analytics.AnalyticsTriggerType
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen
import com.telvinor.android.domain.basket.model.BasketProduct
import com.telvinor.android.throwable.ConsentRequiredError
import com.telvinor.android.usecase.AddProductToBasket
import com.telvinor.android.usecase.GetBasket
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.HasReachedGroceryItemLimit
import com.telvinor.android.usecase.SetBasket
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The menu screen's state shared with the grocery item details sheet: the selected restaurant's
 * basket and whether the restaurant is closed.
 */
class MenuViewModel @Inject constructor(
    private val addProductToBasket: AddProductToBasket,
    private val hasReachedGroceryItemLimit: HasReachedGroceryItemLimit,
    private val getBasket: GetBasket,
    private val setBasket: SetBasket,
    private val getOrderMode: GetOrderMode,
    isRestaurantOpen: IsRestaurantOpen,
    private val trackingManager: TrackingManager
) : ViewModel() {

    /** The most units of one grocery item a basket may hold. */
    val remoteGroceryItemUpperLimit = GROCERY_ITEM_UPPER_LIMIT

    /** True once the selected restaurant is known to be closed. */
    var isPartnerClosed = false
        private set

    /** Gets each product that was added to the basket. */
    val addToBasketSuccess: LiveData<BasketProduct> = MutableLiveData()

    /** Gets each add that waits for the customer's consent to an age restriction. */
    val consentRequired: LiveData<ConsentRequest> = MutableLiveData()

    init {
        viewModelScope.launch { isPartnerClosed = isRestaurantOpen.execute().getSuccessValueOrNull() == false }
    }

    /**
     * Adds [quantity] units unless the basket already holds [remoteGroceryItemUpperLimit] of the product;
     * [skipRules] once the customer has consented to the product's age restriction.
     */
    fun addToBasket(basketProduct: BasketProduct, quantity: Int, triggerType: AnalyticsTriggerType, skipRules: Boolean = false) {
        viewModelScope.launch {
            val product = basketProduct.toProduct(getOrderMode.execute().value)
            val limit = HasReachedGroceryItemLimit.Parameters(product.productId, remoteGroceryItemUpperLimit)
            if (hasReachedGroceryItemLimit.execute(limit).getSuccessValueOrNull() == true) return@launch
            when (val result = addProductToBasket.execute(AddProductToBasket.Parameters(product, quantity, skipRules))) {
                is TResult.Success -> addToBasketSuccess.mutable().value = basketProduct
                is TResult.Error -> ((result.error as? CommonError.Other)?.throwable as? ConsentRequiredError)?.let {
                    consentRequired.mutable().value = ConsentRequest(it, basketProduct, quantity, triggerType)
                }
            }
        }
    }

    /** Removes one unit of the size [sizeId] from the basket. */
    fun removeProduct(sizeId: String) {
        viewModelScope.launch {
            val basket = getBasket.execute().getSuccessValueOrNull() ?: return@launch
            if (basket.removeProduct(sizeId)) setBasket.execute(SetBasket.Parameters(basket))
        }
    }

    fun trackScreenName(screenName: String) = trackingManager.trackScreenName(screenName)

    /** An add to repeat with skipRules once the customer consents to [error]'s age restriction. */
    class ConsentRequest(
        val error: ConsentRequiredError,
        val basketProduct: BasketProduct,
        val quantity: Int,
        val triggerType: AnalyticsTriggerType
    )

    companion object {
        const val GROCERY_ITEM_UPPER_LIMIT = 10
    }
}
