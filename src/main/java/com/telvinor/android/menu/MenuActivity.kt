/*
 * Runs the menu screen for the restaurant named in its intent and stores that restaurant as the
 * selected one. As promotion fragments attach, it gives them the view model factory and a link
 * handler. On a first start it adds the banner and item-details sheet and shows the promotion
 * sheet. Once the country and menu have loaded, it opens the sheet on the intent's product.
 * MenuViewModel drives the rest: its add-to-basket success goes to the sheet, and its consent
 * requests raise an age dialog.
 */
package com.telvinor.android.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.withStarted
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvinor.android.R
import com.telvinor.android.TelvinorApplication
import com.telvinor.android.analytics.AnalyticsCampaignBanner.BannerReferralScreen
import com.telvinor.android.analytics.AnalyticsCampaignBanner.BannerType
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.menu.usecase.GetMenu
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.menu.fragment.GroceryItemDetailsFragment
import com.telvinor.android.menu.viewmodel.MenuViewModel
import com.telvinor.android.promotions.banner.PromotionBannerFragment
import com.telvinor.android.promotions.banner.PromotionBannerViewModel
import com.telvinor.android.promotions.bottomsheet.PromotionBottomSheetFragment
import com.telvinor.android.promotions.model.PromotionUiModel.LinkPolicy
import com.telvinor.android.uimodel.UiState
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The menu screen's host: selects the restaurant named in its intent, shows the promotions for its
 * screen, opens the grocery item details sheet for the product named in its intent and asks for
 * consent to a product's age restriction.
 */
class MenuActivity : AppCompatActivity() {

    /**
     * Shared by this activity's view models and handed to the promotion fragments as they attach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var restaurantRepository: RestaurantRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var getMenu: GetMenu

    /**
     * Looked up by tag on each read, so it is null before the sheet is added and points at the
     * restored instance after recreation.
     */
    private val sheet get() =
        supportFragmentManager.findFragmentByTag(GroceryItemDetailsFragment.GID_TAG) as? GroceryItemDetailsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as TelvinorApplication).component.inject(this)
        // Opens the link's destination in whichever app handles ACTION_VIEW for that URI.
        val openLink: (LinkPolicy) -> Unit = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.destination))) }
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is PromotionBannerFragment -> {
                    fragment.viewModelFactory = viewModelFactory
                    fragment.onPromotionalBannerClicked = openLink
                    // The banner's view model is activity-scoped: the fragment shares this one.
                    val banner = ViewModelProvider(this, viewModelFactory)[PromotionBannerViewModel::class.java]
                    // The banner shows only while the campaign UI state is Success.
                    fragment.setupPromotionBannerVisibilityObserver(banner.campaignUiModel.map { it is UiState.Success })
                    // Each true emission of isBannerVisible reports the banner as seen again.
                    banner.isBannerVisible.observe(this) { if (it) fragment.trackHasSeenBanner() }
                }
                is PromotionBottomSheetFragment -> {
                    fragment.viewModelFactory = viewModelFactory
                    fragment.onPromotionalBannerClicked = openLink
                }
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        // A missing restaurant id throws IllegalStateException from onCreate.
        val restaurantId = intent.getStringExtra(RESTAURANT_ID) ?: error("MenuActivity requires $RESTAURANT_ID")
        // Stored before MenuViewModel is obtained below.
        restaurantRepository.setSelectedRestaurantId(restaurantId)
        val menuViewModel = ViewModelProvider(this, viewModelFactory)[MenuViewModel::class.java]
        menuViewModel.addToBasketSuccess.observe(this) { sheet?.onAddToBasketSuccess() }
        // The "$age" placeholder takes the minimum age, for example 18. Yes repeats the same add
        // with skipRules = true, and no only closes the dialog.
        menuViewModel.consentRequired.observe(this) { request ->
            val age = request.error.restriction.minimumAge.toString()
            AlertDialog.Builder(this)
                .setMessage(TextProviderImpl.get(T.menu.age_restriction.consent_question).replace("\$age", age))
                .setPositiveButton(TextProviderImpl.get(T.menu.age_restriction.consent_yes)) { _, _ ->
                    menuViewModel.addToBasket(request.basketProduct, request.quantity, request.triggerType, skipRules = true)
                }
                .setNegativeButton(TextProviderImpl.get(T.menu.age_restriction.consent_no), null)
                .show()
        }
        // After recreation the fragment manager restores the fragments itself, so adding them,
        // showing the promotion sheet and loading the product are skipped.
        if (savedInstanceState != null) return
        // commitNow adds both fragments synchronously, so sheet finds the details fragment by tag
        // right after.
        supportFragmentManager.beginTransaction()
            .add(R.id.promotion_banner, PromotionBannerFragment.newInstance(PROMOTION_SCREEN, BannerType.CAMPAIGN, BannerReferralScreen.MENU))
            .add(R.id.grocery_item_details_sheet, MenuGroceryItemDetailsFragment(), GroceryItemDetailsFragment.GID_TAG)
            .commitNow()
        PromotionBottomSheetFragment.newInstance(PROMOTION_SCREEN).show(supportFragmentManager, PROMOTION_SHEET_TAG)
        lifecycleScope.launch {
            // Awaited before the menu is loaded; its result is not used here.
            countryRepository.getCountry()
            // Returns without opening the sheet when the menu fails, the PRODUCT_ID extra is
            // absent or no product group has that id.
            val product = getMenu.execute(restaurantId).getSuccessValueOrNull()?.productGroups
                ?.firstOrNull { it.id == intent.getStringExtra(PRODUCT_ID) } ?: return@launch
            // Suspends until the lifecycle reaches STARTED; the empty block only marks that point.
            lifecycle.withStarted {} // the sheet's view exists once the activity has started
            sheet?.init(restaurantId, product)
            // Expands the bottom sheet that holds the details fragment so the product is visible.
            BottomSheetBehavior.from(findViewById<View>(R.id.grocery_item_details_sheet)).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        const val RESTAURANT_ID = "restaurant_id"
        const val PRODUCT_ID = "product_id"
        const val PROMOTION_SCREEN = "menu"
        private const val PROMOTION_SHEET_TAG = "promotion_sheet"

        /**
         * Builds the intent this activity expects; the restaurant name goes under the details
         * fragment's RESTAURANT_NAME key rather than one of this class's.
         */
        fun intent(context: Context, restaurantId: String, restaurantName: String, productId: String) =
            Intent(context, MenuActivity::class.java)
                .putExtra(RESTAURANT_ID, restaurantId)
                .putExtra(GroceryItemDetailsFragment.RESTAURANT_NAME, restaurantName)
                .putExtra(PRODUCT_ID, productId)
    }
}

/** The grocery item details sheet as this host shows it, injected from the app's component. */
class MenuGroceryItemDetailsFragment : GroceryItemDetailsFragment() {
    /**
     * Injects before super.onAttach so the injected fields are set before the base fragment's own
     * attach logic runs.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as TelvinorApplication).component.inject(this)
        super.onAttach(context)
    }
}
