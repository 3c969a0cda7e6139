/*
 * Drives a grocery product details screen. loadInitialState posts Loading, then on the IO context
 * counts the basket entries that match the product's default size and requests additives and
 * allergens for the restaurant and that size. On success, processData formats both lists as
 * bulleted text and posts Success. Error codes 7001 and 7002 post Success without the lists; any
 * other error is tracked and posted as Error carrying the same base details. loadProductCount
 * refreshes a separate count, but only after a restaurant id has been stored, and mutable() lets
 * the read-only LiveData fields be posted to.
 */
package com.telvinor.android.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensTranslatedText
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.tools.AccessibilityUtils
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.domain.additivesallergens.AdditivesAllergens
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.model.RequestError
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.menu.model.AdditivesAllergensProvider
import com.telvinor.android.domain.menu.model.ProductGroup
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.menu.uimodel.GroceriesProductDetails
import com.telvinor.android.menu.uimodel.MenuPageData
import com.telvinor.android.repositories.additivesallergens.ProductAdditivesAllergensRequestParameters
import com.telvinor.android.ui.widget.toBulletedItemWithNextLine
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.GetAdditivesAllergens
import com.telvinor.android.usecase.GetBasket
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.util.Result
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Every LiveData field is created as a MutableLiveData, so the class can expose read-only types
 * and still write through mutable().
 */
class GroceryItemDetailsViewModel @Inject constructor(
    private val countryRepository: CountryRepository,
    private val languageRepository: LanguageRepository,
    private val getOrderMode: GetOrderMode,
    private val getBasket: GetBasket,
    private val getAdditivesAllergens: GetAdditivesAllergens,
    private val getServerTime: GetServerTime,
    private val trackingManager: TrackingManager,
    private val accessibilityUtils: AccessibilityUtils,
    private val coroutineContextProvider: CoroutineContextProvider,
) : ViewModel() {

    companion object {
        const val ANALYTICS_COMPONENT_NAME = "AAN API"
        const val ANALYTICS_COMPONENT_TYPE = "API"
        /**
         * The same fixed text goes with every API error reported from loadInitialState.
         */
        const val ANALYTICS_ERROR_MESSAGE =
            "Unfortunately, we currently cannot show allergens & additives."
        const val ANALYTICS_PARTNER_TYPE_GROCERY = "grocery"

        /**
         * These two codes are treated as "no data to show" rather than as failures, so they are
         * neither tracked nor posted as Error.
         */
        const val ERROR_CODE_7001 = 7001
        const val ERROR_CODE_7002 = 7002
    }

    val menuPageData: LiveData<UiState<MenuPageData>> = MutableLiveData()
    /**
     * This stays null until setRestaurantId or loadInitialState runs, and loadProductCount does
     * nothing while it is null.
     */
    private var restaurantId: String? = null

    val uiState: LiveData<UiState<GroceriesProductDetails>> = MutableLiveData()
    /**
     * This is posted only by loadProductCount; loadInitialState puts its own count inside the
     * details posted to uiState.
     */
    val productCount: LiveData<Int> = MutableLiveData()

    /**
     * This blocks the calling thread until the use case finishes, and it expects TResult.Success,
     * since any other result makes the cast throw.
     */
    fun getOrderMode(): OrderMode = runBlocking { (getOrderMode.execute() as TResult.Success).value }

    /**
     * error() throws IllegalStateException when the repository holds no country.
     */
    fun getCountry(): Country = countryRepository.country ?: error("Error loading country")
    fun getCurrentLanguage(): Language = languageRepository.getCurrentLanguage()
    /**
     * Like getOrderMode, this blocks and requires a Success result.
     */
    fun getServerTime(): Calendar = runBlocking { (getServerTime.execute() as TResult.Success).value }

    fun setRestaurantId(restaurantId: String) {
        this.restaurantId = restaurantId
    }

    fun loadInitialState(
        productGroup: ProductGroup,
        restaurantId: String,
        provider: AdditivesAllergensProvider,
    ) {
        setRestaurantId(restaurantId)
        // Loading is posted before the coroutine starts, so observers see it ahead of any result.
        uiState.mutable().postValue(UiState.Loading())
        viewModelScope.launch(coroutineContextProvider.io) {
            // A failed or null basket counts as 0. For example, a basket of three lines with two
            // whose sizeid equals the default size id gives 2.
            val basketCount = getBasket.execute().getSuccessValueOrNull()?.filter {
                it.selectedSize.sizeid == productGroup.defaultSize.id
            }?.size ?: 0
            when (val result = getAdditivesAllergens.execute(
                ProductAdditivesAllergensRequestParameters(
                    restaurantId,
                    productGroup.defaultSize.id
                )
            )) {
                is Result.Success -> {
                    processData(
                        result.value,
                        provider.nutritionFacts,
                        productGroup,
                        basketCount)
                }
                is Result.Error -> {
                    // The safe cast makes any cause that is not a RequestError yield null, which
                    // sends it to the tracked Error branch.
                    val errorCode = (result.cause as? RequestError)?.errorCode
                    if (errorCode == ERROR_CODE_7001 || errorCode == ERROR_CODE_7002) {
                        // The details carry price, email and count but no allergens or additives,
                        // so both stay at the constructor's defaults.
                        uiState.mutable().postValue(UiState.Success(
                            GroceriesProductDetails(
                                nutritionFacts = provider.nutritionFacts,
                                productGroup = productGroup,
                                price = productGroup.defaultSize.getPrice(getOrderMode()).asCurrencyString(
                                    getCountry(),
                                    getCurrentLanguage()
                                ),
                                customerSupportEmail = getCountry().getCustomerSupportEmail(),
                                basketCount = basketCount
                            )
                        ))
                    } else {
                        // Analytics is recorded before the Error state is posted, and only for
                        // codes other than 7001 and 7002.
                        trackingManager.trackApiError(
                            partnerType = ANALYTICS_PARTNER_TYPE_GROCERY,
                            componentName = ANALYTICS_COMPONENT_NAME,
                            componentType = ANALYTICS_COMPONENT_TYPE,
                            errorMessage = ANALYTICS_ERROR_MESSAGE
                        )
                        // The Error state still carries full base details, so the screen can show
                        // price and support email with the error.
                        uiState.mutable().postValue(UiState.Error(
                            data = GroceriesProductDetails(
                                nutritionFacts = provider.nutritionFacts,
                                productGroup = productGroup,
                                price = productGroup.defaultSize.getPrice(getOrderMode()).asCurrencyString(
                                    getCountry(),
                                    getCurrentLanguage()
                                ),
                                customerSupportEmail = getCountry().getCustomerSupportEmail(),
                                basketCount = basketCount
                            )))
                    }
                }
            }
        }
    }

    /**
     * The basket is filtered by comparing each sizeid with productId. When either productId or the
     * stored restaurant id is null, no coroutine starts and productCount keeps its old value.
     */
    fun loadProductCount(productId: String?) {
        productId?.let {
            restaurantId?.let {
                viewModelScope.launch(coroutineContextProvider.io) {
                    val basketCount = getBasket.execute().getSuccessValueOrNull()?.filter {
                        it.selectedSize.sizeid == productId
                    }?.size ?: 0
                    productCount.mutable().postValue(basketCount)
                }
            }
        }
    }

    fun isTalkbackDisabled() = !accessibilityUtils.isAccessibilityEnabled()

    /**
     * This runs on the IO coroutine and therefore uses postValue. Its blocking getters run on that
     * thread too.
     */
    private fun processData(
        additivesAllergens: AdditivesAllergens?,
        nutritionFacts: String?,
        productGroup: ProductGroup,
        productCount: Int?
    ) {
        // An empty or null allergen list gives null rather than an empty string. Otherwise each
        // translated item becomes a bulleted line ending in a line break, and the final Regex
        // strips the trailing breaks, so the last bullet has none.
        val allergensWithNextLine = additivesAllergens?.allergens
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString("") { item ->
                AdditivesAllergensTranslatedText(item)
                    .getText()
                    .toBulletedItemWithNextLine()
            }
            ?.replace(Regex("\\n+$"), "")

        // Missing data counts as unverified.
        val isAllergensVerified = additivesAllergens?.allergensVerified ?: false

        // "new_10_1" takes precedence over "new_10_2", and either of them over plain "new_10"
        val additivesWithNextLine = additivesAllergens?.additives
            ?.takeIf { it.isNotEmpty() }
            ?.let { additives ->
                additives.fold(mutableListOf<String>()) { result, item ->
                    if (!item.startsWith("new_10")) {
                        // Any code that does not start with "new_10" is translated and kept in its
                        // original order.
                        result.add(AdditivesAllergensTranslatedText(item).getText())
                    } else {
                        // Plain "new_10" is kept only when neither variant is present. For
                        // example, ["new_10", "new_10_2", "x"] keeps "new_10_2" and "x" and drops
                        // "new_10".
                        if (item == "new_10") {
                            if (!additives.contains("new_10_1")
                                && !additives.contains("new_10_2")
                            ) {
                                result.add(AdditivesAllergensTranslatedText(item).getText())
                            }
                        } else if (item == "new_10_1") {
                            result.add(AdditivesAllergensTranslatedText(item).getText())
                        } else if (item == "new_10_2") {
                            // "new_10_2" is dropped when "new_10_1" is also in the list. A code
                            // such as "new_10_3" matches none of these branches and is dropped
                            // silently.
                            if (!additives.contains("new_10_1")) {
                                result.add(AdditivesAllergensTranslatedText(item).getText())
                            }
                        }
                    }
                    // The fold can return an empty list even when the input was not empty, for
                    // example ["new_10_3"]. The takeIf that follows then turns it into null, just
                    // as an empty allergen list does.
                    result
                }
            }?.takeIf { it.isNotEmpty() }
            ?.joinToString("") { it.toBulletedItemWithNextLine() }
            ?.replace(Regex("\\n+$"), "")

        // Price is formatted from the default size for the current order mode, using the country
        // and language getters.
        uiState.mutable().postValue(UiState.Success(GroceriesProductDetails(
            allergens = allergensWithNextLine,
            additives = additivesWithNextLine,
            isAllergensVerified = isAllergensVerified,
            nutritionFacts = nutritionFacts,
            productGroup = productGroup,
            price = productGroup.defaultSize.getPrice(getOrderMode()).asCurrencyString(
                getCountry(),
                getCurrentLanguage()
            ),
            customerSupportEmail = getCountry().getCustomerSupportEmail(),
            basketCount = productCount
        )))
    }

    // region tracking
    fun trackStepperSelect(stepperValue: String, stepperStatus: String?) {
        // The stepper value and status are passed through unchanged, tagged with the grocery
        // partner type.
        trackingManager.trackStepperSelected(
            ANALYTICS_PARTNER_TYPE_GROCERY,
            stepperValue,
            stepperStatus
        )
    }

    fun trackImageSelect() {
        trackingManager.trackImageSelected(ANALYTICS_PARTNER_TYPE_GROCERY)
    }

    fun trackItemDetailsDismiss() {
        trackingManager.trackItemDetailsDismiss(ANALYTICS_PARTNER_TYPE_GROCERY)
    }

    /**
     * The caller supplies the availability string; this method only forwards it.
     */
    fun trackHasSeenAANInfo(availability: String) {
        trackingManager.trackHasSeenAllergensAndAdditives(
            partnerType = ANALYTICS_PARTNER_TYPE_GROCERY,
            availability = availability
        )
    }
    // endregion
}

/**
 * This throws IllegalStateException for any LiveData that is not actually a MutableLiveData.
 */
fun <T> LiveData<T>.mutable(): MutableLiveData<T> = this as? MutableLiveData<T> ?: throw IllegalStateException("this LiveData is not mutable")
