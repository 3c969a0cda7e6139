/*
 * Shows one grocery product in a bottom sheet and lets the user add it to the basket or change its
 * basket count with a stepper. A caller passes a restaurant id and a ProductGroup to init, which
 * starts a load in GroceryItemDetailsViewModel. The uiState observer then shows a skeleton, fills
 * the views through loadData, or shows the allergen error block, while the productCount observer
 * switches between the add button and the stepper. Basket changes go through MenuViewModel, and
 * the stepper does its arithmetic on the count shown on screen. The product, restaurant id and
 * sheet state are saved in the instance state and passed back through init when the view is
 * recreated.
 */
package com.telvinor.android.menu.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTriggerType
import com.telvinor.android.appendFoodWarningInfo
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.RandomStringGenerator
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.common.isValidUrl
import com.telvinor.android.domain.basket.model.BasketProduct
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.menu.model.FoodInformation
import com.telvinor.android.domain.menu.model.MeasureUnit
import com.telvinor.android.domain.menu.model.ProductGroup
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.menu.R
import com.telvinor.android.menu.databinding.FragmentGroceryItemDetailsBinding
import com.telvinor.android.menu.uimodel.GroceriesProductDetails
import com.telvinor.android.menu.viewmodel.GroceryItemDetailsViewModel
import com.telvinor.android.menu.viewmodel.MenuViewModel
import com.telvinor.android.ui.widget.ImageDialogFragment
import com.telvinor.android.uimodel.UiState
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Abstract, though the shown class declares no abstract members, so it is only used through a
 * subclass. Both view models come from the activity's ViewModelProvider, so any fragment of the
 * same activity that asks for them gets the same instances and sees the same basket and load
 * state.
 */
abstract class GroceryItemDetailsFragment : Fragment() {

    /**
     * Must be injected before init runs, because init reads its itemDetails screen name for
     * tracking.
     */
    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    /**
     * Assigned in onCreateView. Any setter below that runs earlier throws
     * UninitializedPropertyAccessException, which is why init may only be called once the view
     * exists.
     */
    private lateinit var binding: FragmentGroceryItemDetailsBinding

    /**
     * Holds the last product given to init or restored from the bundle, and stays null until then.
     * The availability and stock checks use ?: true, so a null product counts as in stock.
     */
    internal var productDetails: ProductGroup? = null
    private var restaurantId: String? = null
    /**
     * Kept so that the next init can remove the old listener before adding a new one. Without
     * this, each init would leave another listener writing to the toolbar.
     */
    private var scrollChangedListener: ScrollChangedListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the view model is only looked up on first use. That first use needs the fragment to
     * be attached, because requireActivity throws otherwise.
     */
    private val groceryViewModel: GroceryItemDetailsViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[GroceryItemDetailsViewModel::class.java]
    }
    internal val menuViewModel: MenuViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[MenuViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentGroceryItemDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt returns the default -1 when the key is missing, so -1 means "no saved sheet
        // state" and the sheet is left in whatever state it already has.
        savedInstanceState?.getInt(SHEET_STATE, -1)
            ?.takeIf { it != -1 }
            ?.let {
                // The parent view must carry a BottomSheetBehavior, since BottomSheetBehavior.from
                // throws when it finds none.
                BottomSheetBehavior.from(view.parent as View).state = it
            }
        savedInstanceState?.getSerializable(PRODUCT_GROUP)?.let { productGroup ->
            if (productGroup is ProductGroup) {
                productDetails = productGroup
            }
        }
        savedInstanceState?.getString(RESTAURANT_ID)?.let {
            restaurantId = it
        }
        // Calls init again only when both the product and the restaurant id came back from the
        // bundle. That reloads the details and count and reattaches the scroll listener after
        // recreation.
        if (savedInstanceState != null && productDetails != null && restaurantId != null) {
            init(restaurantId!!, productDetails!!)
        }
        // Default label. checkAndModifyAddButton replaces it with the out-of-stock text once data
        // is loaded.
        binding.addToBasket.text = TextProviderImpl.get(T.groceries.Item_detail_sheet.add_to_basket_button)

        binding.groceryItemDetailsToolbar.setNavigationOnClickListener { close() }
        binding.groceryItemDetailsToolbar.setNavigationContentDescription(TextProviderImpl.get(T.accessibility.general.close_button))

        // Pads the toolbar down by the top system inset so it clears the status bar. The insets
        // are returned unchanged, so other views still receive them.
        binding.groceryItemDetailsToolbar.setOnApplyWindowInsetsListener { _, windowInsets ->
            binding.groceryItemDetailsToolbar.setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)
            windowInsets
        }

        groceryViewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Loading -> {
                    binding.skeletonGroceryItemDetails.groceryDetailsSkeleton.visibility = View.VISIBLE
                    binding.groceryItemDetailsContainer.visibility = View.GONE
                }
                is UiState.Success -> {
                    loadData(state.data)
                    // Enabled only if the product group is available, the partner is open, and the
                    // default size is in stock. For example, an available group at an open partner
                    // with productDetails still null counts as available, because a missing stock
                    // value falls back to true.
                    val isAvailable =
                        state.data.productGroup.isAvailable && !menuViewModel.isPartnerClosed &&
                            (productDetails?.defaultSize?.inStock ?: true)
                    // Runs after loadData, so this enabled flag overrides any disabling done
                    // during loading. The Success branch then restores the add label when the item
                    // is in stock.
                    setProductAvailability(isAvailable)
                    initializeAddToBasketButtonText()
                    binding.groceryItemDetailsContainer.visibility = View.VISIBLE
                    binding.skeletonGroceryItemDetails.groceryDetailsSkeleton.visibility = View.GONE
                }
                is UiState.Error -> {
                    // An error may still carry data. When it does, that data is shown like a
                    // success, though the button label is not reset here.
                    state.data?.let { data ->
                        loadData(data)
                        val isAvailable = data.productGroup.isAvailable && !menuViewModel.isPartnerClosed &&
                            (productDetails?.defaultSize?.inStock ?: true)
                        setProductAvailability(isAvailable)
                        binding.groceryItemDetailsContainer.visibility = View.VISIBLE
                    }
                    // The allergen and additive error block appears on every error, whether or not
                    // data was present.
                    showAAError()
                    binding.skeletonGroceryItemDetails.groceryDetailsSkeleton.visibility = View.GONE
                }
            }
        }
        // A null count is ignored, so the stepper keeps whatever it last showed.
        groceryViewModel.productCount.observe(viewLifecycleOwner) { productCount ->
            productCount?.let {
                initializeStepper(it)
            }
        }

        // Adds one unit of the default size and tags the add as a CTA button action. Nothing
        // happens while productDetails is null.
        binding.addToBasket.setOnClickListener {
            productDetails?.let {
                menuViewModel.addToBasket(BasketProduct(it, it.defaultSize), 1, AnalyticsTriggerType.CTA_BUTTON)
            }
        }
    }

    /**
     * Call this only after onCreateView, because it uses binding. Each call resets the scroll and
     * replaces the container's scroll listener with one for [productGroup].
     */
    fun init(restaurantId: String, productGroup: ProductGroup) {
        menuViewModel.trackScreenName(analyticsScreenNameManager.itemDetails)
        binding.scrollContainer.scrollY = 0
        // Detaches the listener from any earlier init so that only the current product's name can
        // appear in the toolbar.
        binding.scrollContainer.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        scrollChangedListener = ScrollChangedListener(binding, productGroup)
        binding.scrollContainer.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        // The load result comes back through the uiState observer set up in onViewCreated.
        // productDetails is assigned just after this call, so it must already hold the new product
        // before that result is handled.
        groceryViewModel.loadInitialState(productGroup, restaurantId, productGroup.defaultSize)
        productDetails = productGroup
        this.restaurantId = restaurantId
    }

    fun onAddToBasketSuccess() {
        // The reloaded count reaches the productCount observer, which redraws the stepper with the
        // new number.
        groceryViewModel.loadProductCount(productDetails?.defaultSize?.id)
    }

    /**
     * Fills every section from one loaded result. checkAndModifyAddButton runs before
     * setupStepper, and setupStepper runs it again through initializeStepper, so a closed partner
     * or an out-of-stock item ends with the button disabled and the stepper hidden.
     */
    internal fun loadData(data: GroceriesProductDetails) {
        val product = data.productGroup
        setProductImage(product.imagePath)
        setName(product.name)
        // A missing description becomes an empty string, which setDescription hides.
        setDescription(product.description ?: "")
        setPrice(data.price)
        setPricePerQuantityInfo(
            product.defaultSize.foodInformation,
            groceryViewModel.getOrderMode(),
            groceryViewModel.getCountry(),
            groceryViewModel.getCurrentLanguage()
        )
        setExtraFoodInfo(
            product.defaultSize.foodInformation,
            groceryViewModel.getCountry(),
            groceryViewModel.getCurrentLanguage(),
            product.defaultSize.additivesAllergens?.additives
        )
        checkAndModifyAddButton()
        setXfmMessageWarning(product.defaultSize.isExcludedFromMinCost)
        setProductAvailabilityWarning(product)
        setupDisclaimer(data.customerSupportEmail)
        setupStepper(data.basketCount, productDetails)
        // The allergen, additive and nutrition section shows if any one of the three is present.
        // Each missing part is then hidden on its own, and analytics records whether the section
        // was shown.
        if (data.allergens != null || data.additives != null || data.nutritionFacts != null) {
            setAllergensAdditivesAndNutritionInfo(data)
            binding.divider2.visibility = View.VISIBLE
            groceryViewModel.trackHasSeenAANInfo(ANALYTICS_AAN_YES)
        } else {
            hideAllergensAdditivesAndNutritionInfo()
            binding.divider2.visibility = View.GONE
            groceryViewModel.trackHasSeenAANInfo(ANALYTICS_AAN_NO)
        }
        // Moves accessibility focus to the freshly filled container, so a screen reader starts
        // reading from the product details.
        binding.groceryItemDetailsContainer
            .performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    /**
     * Builds the price-per-unit line. Only LITER and KILOGRAM units add entries. Each entry pairs
     * a condition with a text whose placeholder is replaced by the price formatted for the country
     * and language. The view is hidden when nothing ends up in the builder, which is always the
     * case for other units or for null food information.
     */
    private fun setPricePerQuantityInfo(
        foodInformation: FoodInformation?,
        orderMode: OrderMode,
        country: Country,
        language: Language
    ) {
        if (foodInformation == null) {
            binding.groceryItemDetailsPricePerQuantity.visibility = View.GONE
            return
        }

        val foodWarningInfo = StringBuilder()
        // With unit LITER, order mode DELIVERY and a delivery price of 1.99, the delivery entry's
        // condition is true and "$PricePerLitre" becomes the formatted 1.99. The pickup entry's
        // condition is false in that mode.
        if (foodInformation.unit == MeasureUnit.LITER) {
            foodInformation.deliveryPricePerUnit?.let {
                foodWarningInfo.appendFoodWarningInfo(
                    orderMode == OrderMode.DELIVERY && it.compareTo(
                        BigDecimal.ZERO
                    ) > 0,
                    TextProviderImpl.get(T.menu.info.aa_price_per_litre)
                        .replace(
                            "\$PricePerLitre",
                            it.asCurrencyString(country, language)
                        )
                )
            }

            // The pickup price is paired with pickup and dine-in modes, and both share one
            // template key separate from the delivery one.
            foodInformation.pickupPricePerUnit?.let {
                foodWarningInfo.appendFoodWarningInfo(
                    orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) &&
                        it.compareTo(
                            BigDecimal.ZERO
                        ) > 0,
                    TextProviderImpl.get(T.menu.info.aa_price_per_litre_pickup)
                        .replace(
                            "\$PricePerLitre",
                            it.asCurrencyString(country, language)
                        )
                )
            }
        }

        // The kilogram templates use different placeholder names for each mode, "$PriceDelivery"
        // and "$PickupPrice", so the replace calls must match their own keys.
        if (foodInformation.unit == MeasureUnit.KILOGRAM) {
            foodInformation.deliveryPricePerUnit?.let {
                foodWarningInfo.appendFoodWarningInfo(
                    orderMode == OrderMode.DELIVERY && it.compareTo(
                        BigDecimal.ZERO
                    ) > 0,
                    TextProviderImpl.get(T.menu.info.price_per_kg_delivery)
                        .replace(
                            "\$PriceDelivery",
                            it.asCurrencyString(country, language)
                        )
                )
            }

            foodInformation.pickupPricePerUnit?.let {
                foodWarningInfo.appendFoodWarningInfo(
                    orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) &&
                        (it.compareTo(
                            BigDecimal.ZERO
                        ) > 0),
                    TextProviderImpl.get(T.menu.info.price_per_kg_pickup)
                        .replace(
                            "\$PickupPrice",
                            it.asCurrencyString(country, language)
                        )
                )
            }
        }

        // Hides the line when the builder stays empty, so an empty text view takes no space.
        if (foodWarningInfo.isNotEmpty()) {
            binding.groceryItemDetailsPricePerQuantity.visibility = View.VISIBLE
            binding.groceryItemDetailsPricePerQuantity.text = foodWarningInfo
        } else {
            binding.groceryItemDetailsPricePerQuantity.visibility = View.GONE
        }
    }

    /**
     * Builds the contents line for caffeine, alcohol, deposit and net amount. Each value is paired
     * with a "greater than zero" condition and its filled template. The view is hidden when food
     * information is null or the builder stays empty.
     */
    private fun setExtraFoodInfo(
        foodInformation: FoodInformation?,
        country: Country,
        language: Language,
        additives: List<String>?
    ) {
        if (foodInformation == null) {
            binding.groceryItemDetailsContentsDescription.visibility = View.GONE
            return
        }

        val extraFoodInfo = StringBuilder()
        // If the additives contain either of the two listed codes, the aa_caffeine text is used;
        // otherwise aa_caffeine_basic is used. A null additives list counts as not containing
        // them.
        val highCaffeineAdditivesPresent =
            additives?.contains("new_10_1") == true || additives?.contains("new_10_2") == true
        val aaCaffeine = if (highCaffeineAdditivesPresent) {
            TextProviderImpl.get(T.menu.info.aa_caffeine)
        } else {
            TextProviderImpl.get(T.menu.info.aa_caffeine_basic)
        }
        // Caffeine and alcohol are put into the text with toString, so they appear with no
        // currency or locale formatting. Only the deposit below is formatted as currency.
        foodInformation.caffeine?.let {
            extraFoodInfo.appendFoodWarningInfo(
                it > 0.0,
                aaCaffeine.replace(
                    "\$Caffeine",
                    it.toString()
                )
            )
        }
        foodInformation.alcoholPerVolume?.let {
            extraFoodInfo.appendFoodWarningInfo(
                it > 0.0,
                TextProviderImpl.get(T.menu.info.aa_alcohol).replace(
                    "\$Percentage",
                    it.toString()
                )
            )
        }
        foodInformation.depositAmount?.let {
            extraFoodInfo.appendFoodWarningInfo(
                it.compareTo(BigDecimal.ZERO) > 0,
                TextProviderImpl.get(T.menu.info.aa_deposit).replace(
                    "\$DepositCost",
                    it.asCurrencyString(country, language)
                )
            )
        }

        foodInformation.unitAmount?.let { unit ->
            if (foodInformation.unit == MeasureUnit.LITER) {
                extraFoodInfo.appendFoodWarningInfo(
                    unit > 0.0,
                    TextProviderImpl.get(T.menu.info.vol_in_litre).replace(
                        "\$Vol",
                        unit.toString()
                    )
                )
            }
            // Kilogram amounts are shown in grams. For example, a unitAmount of 0.5 times 1000
            // gives 500.0, which replaces "$Weight".
            if (foodInformation.unit == MeasureUnit.KILOGRAM) {
                extraFoodInfo.appendFoodWarningInfo(
                    unit > 0.0,
                    TextProviderImpl.get(T.menu.info.weight_volume_in_gram).replace(
                        "\$Weight",
                        (unit * THOUSAND_GRAMS).toString()
                    )
                )
            }
        }

        if (extraFoodInfo.isNotEmpty()) {
            binding.groceryItemDetailsContentsDescription.visibility = View.VISIBLE
            binding.groceryItemDetailsContentsDescription.text = extraFoodInfo
        } else {
            binding.groceryItemDetailsContentsDescription.visibility = View.GONE
        }
    }

    @Suppress("LongMethod")
    private fun setProductAvailabilityWarning(product: ProductGroup) {
        // The category works out the order-time text for the current weekday from the server time
        // rather than the device clock.
        val orderTimeString = product.category.getOrderTimesStringForWeekDay(groceryViewModel.getServerTime())

        // The time warning shows only when the text is non-empty and the default size is in stock,
        // so an out-of-stock item never shows an order time.
        if (orderTimeString != null && orderTimeString.isNotEmpty() && product.defaultSize.inStock) {
            binding.productAvailabilityWarningText.text =
                TextProviderImpl.get(T.menu.menu_2.product_available_time)
                    .replace("\$time", orderTimeString)
            binding.groceryDetailsProductAvailabilityWarning.visibility = View.VISIBLE
        } else {
            binding.groceryDetailsProductAvailabilityWarning.visibility = View.GONE
        }
    }

    private fun setXfmMessageWarning(isExcludedFromMinCost: Boolean) {
        // The minimum-order exclusion note applies only to delivery orders for items flagged as
        // excluded from the minimum cost.
        if (groceryViewModel.getOrderMode() == OrderMode.DELIVERY && isExcludedFromMinCost) {
            binding.groceryDetailsProductMovWarning.visibility = View.VISIBLE
            binding.productMovWarningText.text = TextProviderImpl.get(T.menu.menu_2.minimum_exclusion)
        } else {
            binding.groceryDetailsProductMovWarning.visibility = View.GONE
        }
    }

    /**
     * The stepper is wired only for an available product, and its listeners capture the product
     * passed in. Otherwise the add button is shown and the stepper stays hidden.
     */
    private fun setupStepper(productCount: Int?, productDetails: ProductGroup?) {
        if (productDetails != null && productDetails.isAvailable) {
            binding.groceryItemDetailsProductCountIncrease.setOnClickListener {
                increaseProduct(productDetails)
            }
            binding.groceryItemDetailsProductCountDecrease.setOnClickListener {
                decreaseProduct(productDetails)
            }

            initializeStepper(productCount)
        } else {
            binding.addToBasket.visibility = View.VISIBLE
            binding.groceryItemDetailsQuantitySelector.visibility = View.GONE
        }
    }

    private fun decreaseProduct(productDetails: ProductGroup) {
        // Does nothing when the partner is closed or the item is out of stock. In that case
        // checkAndModifyAddButton has already disabled the button and hidden the stepper.
        if (checkAndModifyAddButton()) return

        // The count is read back from the displayed text, and a missing number counts as 0.
        val prevUnitsInBasket = getQuantity() ?: 0

        // The removal is sent before the display changes. With 3 shown the display drops to 2.
        // With 1 shown the stepper is hidden, the add button returns, and "removed all" is
        // tracked.
        menuViewModel.removeProduct(productDetails.defaultSize.id)
        if (prevUnitsInBasket > 1) {
            setQuantity(prevUnitsInBasket - 1)
            groceryViewModel.trackStepperSelect("minus", null)
        } else {
            binding.groceryItemDetailsQuantitySelector.visibility = View.GONE
            binding.addToBasket.visibility = View.VISIBLE
            groceryViewModel.trackStepperSelect("minus", ANALYTICS_REMOVED_ALL_FROM_AN_ITEM)
        }
    }

    /**
     * A null or zero count shows the add button. Any other count shows the stepper with that
     * number.
     */
    private fun initializeStepper(productCount: Int?) {
        if (productCount == null || productCount == 0) {
            binding.addToBasket.visibility = View.VISIBLE
            binding.groceryItemDetailsQuantitySelector.visibility = View.GONE
        } else {
            binding.addToBasket.visibility = View.GONE
            binding.groceryItemDetailsQuantitySelector.visibility = View.VISIBLE
            setQuantity(productCount)
        }
        // Runs last, so a closed partner or an out-of-stock item overrides the choice above and
        // leaves only the disabled add button.
        checkAndModifyAddButton()
    }

    // Returns true if the partner is closed or the product is out of stock
    private fun checkAndModifyAddButton(): Boolean {
        val isPartnerClosed = menuViewModel.isPartnerClosed
        // A null product or null default size counts as in stock.
        val isOutOfStock = !(productDetails?.defaultSize?.inStock ?: true)

        // Out of stock takes priority and also changes the label. A closed partner only disables
        // the button and keeps its current label.
        if (isOutOfStock) {
            binding.addToBasket.text =
                TextProviderImpl.get(T.groceries.Item_detail_sheet.out_of_stock_button)
            disableAddToBasket()
        } else if (isPartnerClosed) {
            disableAddToBasket()
        }

        return isPartnerClosed || isOutOfStock
    }

    /**
     * Keeps the add button visible but disabled, and hides the stepper, so the user sees why
     * nothing can be added.
     */
    private fun disableAddToBasket() {
        binding.addToBasket.visibility = View.VISIBLE
        binding.addToBasket.isEnabled = false
        binding.groceryItemDetailsQuantitySelector.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Reloads the basket count on every resume, so changes made while this screen was in the
        // background show up in the stepper.
        groceryViewModel.loadProductCount(productDetails?.defaultSize?.id)
    }

    private fun increaseProduct(productDetails: ProductGroup) {
        var prevUnitsInBasket = getQuantity() ?: 0
        val upperLimit = menuViewModel.remoteGroceryItemUpperLimit
        // The add is sent and the shown count goes up only while the product is still addable and
        // below upperLimit. With upperLimit 10 and 9 shown, the count becomes 10 and "upper limit
        // reached" is tracked. With 10 shown, nothing is added and the count stays at 10.
        if (!checkAndModifyAddButton() && (upperLimit > prevUnitsInBasket)) {
            menuViewModel.addToBasket(
                BasketProduct(productDetails, productDetails.defaultSize),
                1,
                AnalyticsTriggerType.STEPPER
            )
            // The pre-increment passes the new count to setQuantity and to the limit check below.
            setQuantity(++prevUnitsInBasket)
            if (prevUnitsInBasket >= upperLimit) {
                groceryViewModel.trackStepperSelect("plus", ANALYTICS_UPPER_LIMIT_REACHED)
            } else {
                groceryViewModel.trackStepperSelect("plus", null)
            }
        }
    }

    /**
     * Changes only the enabled state. The label is set by checkAndModifyAddButton and
     * initializeAddToBasketButtonText.
     */
    internal fun setProductAvailability(isAvailable: Boolean) {
        binding.addToBasket.isEnabled = isAvailable
    }

    internal fun initializeAddToBasketButtonText() {
        // The add label is restored only when stock is known to be true. For an out-of-stock item
        // or a null product, the out-of-stock text stays.
        if (productDetails?.defaultSize?.inStock == true) {
            binding.addToBasket.text = TextProviderImpl.get(
                T.groceries.Item_detail_sheet.add_to_basket_button
            )
        }
    }

    /**
     * Each part is shown or hidden on its own. For example, data with allergens but no additives
     * or nutrition shows only the allergen block, plus the verified note when the restaurant has
     * confirmed the allergens.
     */
    private fun setAllergensAdditivesAndNutritionInfo(data: GroceriesProductDetails) {
        if (data.allergens == null) {
            hideAllergens()
        } else {
            setAllergensInfo(
                TextProviderImpl.get(T.menu.info.aa_allergens),
                data.allergens
            )
        }

        if (data.additives == null) {
            hideAdditives()
        } else {
            setAdditivesInfo(
                TextProviderImpl.get(T.menu.info.aa_additives),
                data.additives
            )
        }

        if (data.isAllergensVerified) {
            setAllergensVerifiedText(
                TextProviderImpl.get(T.menu.info.allergens_verified_by_restaurant)
            )
        } else {
            hideAllergensVerified()
        }

        if (data.nutritionFacts == null) {
            hideNutritionalInfo()
        } else {
            setNutritionalInfo(
                TextProviderImpl.get(T.menu.info.nutrition_title),
                data.nutritionFacts
            )
        }
    }

    fun close() {
        // The sheet must be made hideable before STATE_HIDDEN is set. The cast needs the view to
        // still be attached to its sheet parent.
        BottomSheetBehavior.from(view?.parent as View).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun trackItemDetailsDismiss() {
        groceryViewModel.trackItemDetailsDismiss()
    }

    fun setProductImage(imageUrl: String?) {
        // A null or invalid URL hides the image and clears its drawable. Glide uses the skeleton
        // logo while loading, on error, and for a null model.
        if (imageUrl != null && imageUrl.isValidUrl()) {
            Glide
                .with(requireContext())
                .load(imageUrl)
                .placeholder(R.drawable.skeleton_ta_logo)
                .error(R.drawable.skeleton_ta_logo)
                .fallback(R.drawable.skeleton_ta_logo)
                .into(binding.groceryItemDetailsImage)
            binding.groceryItemDetailsImage.visibility = View.VISIBLE

            // The tap-to-enlarge dialog is attached only when isTalkbackDisabled returns true. Its
            // tag "dialog" is the name under which the fragment manager stores it.
            if (groceryViewModel.isTalkbackDisabled()) {
                binding.groceryItemDetailsImage.setOnClickListener {
                    ImageDialogFragment
                        .newInstance(imageUrl)
                        .show((context as FragmentActivity).supportFragmentManager, "dialog")
                    groceryViewModel.trackImageSelect()
                }
            }
        } else {
            binding.groceryItemDetailsImage.setImageDrawable(null)
            binding.groceryItemDetailsImage.visibility = View.GONE
        }
    }

    fun setName(name: String) {
        binding.groceryItemDetailsName.text = name
    }

    fun setDescription(description: String) {
        // An empty description hides the text view, and the text is still assigned.
        if (description.isEmpty()) binding.groceryItemDetailsDescription.visibility = View.GONE else binding.groceryItemDetailsDescription.visibility = View.VISIBLE
        binding.groceryItemDetailsDescription.text = description
    }

    fun setPrice(price: String) {
        binding.groceryItemDetailsPrice.text = price
    }

    fun setPriceQuantity(price: String) {
        binding.groceryItemDetailsPricePerQuantity.text = price
    }

    /**
     * Also rewrites both stepper button descriptions around the new count. For example, with
     * quantity 3 the increase text reads 3 to 4 and the decrease text reads 3 to 2. With quantity
     * 1, the decrease button uses the change-to-zero text instead.
     */
    fun setQuantity(quantity: Int) {
        binding.groceryItemDetailsProductCount.text = quantity.toString()
        val productString = TextProviderImpl.get(
            T.accessibility.basket.product
        )
        binding.groceryItemDetailsProductCountIncrease.contentDescription =
            TextProviderImpl.get(
                T.accessibility.basket.increase_product_quantity
            )
                .replace(
                    "\$product",
                    productString
                )
                .replace(
                    "\$old",
                    quantity.toString()
                )
                .replace(
                    "\$new",
                    (quantity + 1).toString()
                )
        binding.groceryItemDetailsProductCountDecrease.contentDescription = if (quantity == 1) {
            TextProviderImpl.get(
                T.accessibility.basket.change_product_quantity_to_zero
            )
                .replace(
                    "\$product",
                    productString
                )
        } else {
            TextProviderImpl.get(
                T.accessibility.basket.decrease_product_quantity
            )
                .replace(
                    "\$product",
                    productString
                )
                .replace(
                    "\$old",
                    quantity.toString()
                )
                .replace(
                    "\$new",
                    (quantity - 1).toString()
                )
        }
    }

    /**
     * The displayed count is the stepper's source of truth. Empty or non-numeric text gives null.
     */
    private fun getQuantity(): Int? {
        return binding.groceryItemDetailsProductCount.text.toString().toIntOrNull()
    }

    /**
     * Hides the allergen error block, because real allergen data replaces it.
     */
    fun setAllergensInfo(allergensHeader: String, allergensContent: String) {
        binding.groceryItemDetailsAAErrorContainer.visibility = View.GONE
        binding.groceryItemDetailsAllergenContainer.visibility = View.VISIBLE
        binding.groceryItemDetailsAllergenHeader.text = allergensHeader
        binding.groceryItemDetailsAllergenContent.text = allergensContent
    }

    fun setAdditivesInfo(additivesHeader: String, additivesContent: String) {
        binding.groceryItemDetailsAAErrorContainer.visibility = View.GONE
        binding.groceryItemDetailsAdditivesContainer.visibility = View.VISIBLE
        binding.groceryItemDetailsAdditivesHeader.text = additivesHeader
        binding.groceryItemDetailsAdditivesContent.text = additivesContent
    }

    private fun setAllergensVerifiedText(allergensVerifiedContent: String) {
        binding.groceryAllergensVerified.visibility = View.VISIBLE
        binding.groceryAllergensVerified.text = allergensVerifiedContent
    }

    /**
     * Unlike the allergen and additive setters, this one leaves the error block as it is.
     */
    fun setNutritionalInfo(nutritionalHeader: String, nutritionalContent: String) {
        binding.groceryItemDetailsNutritionalInfoContainer.visibility = View.VISIBLE
        binding.groceryItemDetailsNutritionalInfoHeader.text = nutritionalHeader
        binding.groceryItemDetailsNutritionalInfoContent.text = nutritionalContent
    }

    /**
     * Builds the food-safety disclaimer and makes the customer-service name in it tap to open an
     * email to the support address.
     */
    private fun setupDisclaimer(email: String?) {
        // The restaurant name comes from the host activity's intent extra. An empty string is used
        // when the extra is absent.
        val restaurantName = activity?.intent?.getStringExtra(RESTAURANT_NAME) ?: ""
        val customerServiceName = TextProviderImpl.get(T.menu.info.disclaimer_cs_name)
        val disclaimerStr = TextProviderImpl.get(T.groceries.Item_detail_sheet.disclaimer_food_saftey)
            .replace("\$mailaddress", customerServiceName)
            .replace("\$restaurant", restaurantName)
        val spannableString = SpannableString(disclaimerStr)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    // The subject ends with a case tag and a random 8-character code, such as
                    // "[case #" followed by the code and "]". Each tap builds a new code.
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        TextProviderImpl.get(T.menu.info.aa_email_subject) +
                            " - [${TextProviderImpl.get(T.takeaway.sidebar.mail_subject_case)}" +
                            " #" + RandomStringGenerator.generateRandomString(CUSTOMER_SUPPORT_NUMBER_LENGTH) + "]"
                    )
                    putExtra(
                        Intent.EXTRA_TEXT,
                        TextProviderImpl.get(T.foodtracker.popup.mail_body)
                    )
                }
                // Passes the intent through a chooser, so the user picks the email app and the
                // prompt shows the localized title.
                activity?.startActivity(
                    Intent.createChooser(
                        intent,
                        TextProviderImpl.get(T.takeaway.sidebar.email_client_selector)
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Colors the link with the app's blue and removes the default underline that
                // ClickableSpan would draw.
                ds.color = ContextCompat.getColor(requireContext(), R.color.jet_digital_blue)
                ds.isUnderlineText = false
            }
        }
        // The span covers the first place the customer-service name appears. If the name cannot be
        // found, start is -1 and the text stays plain.
        val start = spannableString.toString().indexOf(customerServiceName)
        if (start >= 0) {
            spannableString.setSpan(
                clickableSpan,
                start,
                start + customerServiceName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        setDisclaimer(spannableString)
    }

    fun setDisclaimer(disclaimer: SpannableString) {
        binding.groceryItemDetailsDisclaimer.text = disclaimer
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
        binding.groceryItemDetailsDisclaimer.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Saves the sheet state, the product and the restaurant id. onViewCreated reads these back and
     * calls init with them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(
            SHEET_STATE,
            BottomSheetBehavior.from(view?.parent as View).state
        )
        outState.putSerializable(PRODUCT_GROUP, productDetails)
        outState.putString(RESTAURANT_ID, restaurantId)
        super.onSaveInstanceState(outState)
    }

    fun hideAllergens() {
        binding.groceryItemDetailsAllergenContainer.visibility = View.GONE
    }

    fun hideAdditives() {
        binding.groceryItemDetailsAdditivesContainer.visibility = View.GONE
    }

    private fun hideAllergensVerified() {
        binding.groceryAllergensVerified.visibility = View.GONE
    }

    fun hideNutritionalInfo() {
        binding.groceryItemDetailsNutritionalInfoContainer.visibility = View.GONE
    }

    /**
     * Also hides the error block, so an item with no such data shows nothing in this area.
     */
    fun hideAllergensAdditivesAndNutritionInfo() {
        binding.groceryItemDetailsAAErrorContainer.visibility = View.GONE
        hideAllergens()
        hideAdditives()
        hideNutritionalInfo()
    }

    /**
     * Shows divider2 along with the error, since this block sits where the allergen section would
     * be.
     */
    internal fun showAAError() {
        binding.groceryItemDetailsAAErrorContainer.visibility = View.VISIBLE
        binding.groceryItemDetailsAAErrorHeader.text =
            TextProviderImpl.get(T.groceries.Item_detail_sheet.additives_allergens_title)
        binding.groceryItemDetailsAAErrorWarningText.text =
            TextProviderImpl.get(T.groceries.Item_detail_sheet.AA_not_available_error)
        binding.divider2.visibility = View.VISIBLE
    }

    /**
     * Shows the product name in the toolbar and raises the toolbar once the user scrolls past the
     * middle of the name view. When scrolled back up, it clears the title and drops the elevation
     * to zero.
     */
    private class ScrollChangedListener(
        private val binding: FragmentGroceryItemDetailsBinding,
        private val productGroup: ProductGroup
    ) : ViewTreeObserver.OnScrollChangedListener {

        /**
         * Read once from the horizontal_bar_elevation dimension and turned from whole pixels into
         * a float.
         */
        private val elevation8dp: Float = binding.groceryItemDetailsToolbar.resources
            .getDimensionPixelSize(R.dimen.horizontal_bar_elevation).toFloat()

        override fun onScrollChanged() {
            val title = binding.groceryItemDetailsName
            // For example, with the name view at y 200 and 40 pixels tall, the threshold is 220. A
            // scrollY of 221 shows the title, while 220 or less hides it.
            val y = title.y + (title.height * FIFTY_PERCENT)
            if (binding.scrollContainer.scrollY > y) {
                binding.groceryItemDetailsToolbar.title = productGroup.name
                ViewCompat.setElevation(binding.groceryItemDetailsToolbar, elevation8dp)
            } else {
                binding.groceryItemDetailsToolbar.title = ""
                ViewCompat.setElevation(binding.groceryItemDetailsToolbar, 0f)
            }
        }
    }

    /**
     * The keys are used for the saved instance state and the activity intent extra. The ANALYTICS
     * values are the labels sent with stepper and allergen-section tracking.
     */
    companion object {
        const val GID_TAG = "GroceryItemDetails"
        const val PRODUCT_GROUP = "product_group"
        const val SHEET_STATE = "sheet_state"
        const val RESTAURANT_ID = "restaurant_id"
        const val RESTAURANT_NAME = "restaurant_name"
        const val ANALYTICS_UPPER_LIMIT_REACHED = "upper limit reached"
        const val ANALYTICS_REMOVED_ALL_FROM_AN_ITEM = "removed all from an item"
        const val ANALYTICS_AAN_YES = "yes"
        const val ANALYTICS_AAN_NO = "no"
        const val FIFTY_PERCENT = 0.5f
        const val CUSTOMER_SUPPORT_NUMBER_LENGTH = 8
        /**
         * Grams per kilogram, used to turn kilogram amounts into the gram text.
         */
        const val THOUSAND_GRAMS = 1000
    }
}
