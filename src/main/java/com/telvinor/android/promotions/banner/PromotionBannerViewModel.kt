/*
 * Drives a promotion banner: it loads banner campaign content through the base class, sends link
 * clicks to the browser or parent observers, stores dismissals and then refreshes state, and
 * reports seen, clicked and closed analytics events. setArguments must run before any tracking
 * call or updateVisibility, because those read the lateinit referral screen and banner type.
 * Visibility is posted to private LiveData, and observers get only changed values. On the service
 * screen, a true visibility value starts a persisted has-seen check before tracking.
 */
package com.telvinor.android.promotions.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.telvinor.android.analytics.AnalyticsCampaignBanner.BannerReferralScreen
import com.telvinor.android.analytics.AnalyticsCampaignBanner.BannerReferralScreen.SERVICE
import com.telvinor.android.analytics.AnalyticsCampaignBanner.BannerType
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.promotions.model.DismissedPromotion
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel.Component.ComponentType
import com.telvinor.android.domain.promotions.usecase.GetHasSeenBanner
import com.telvinor.android.domain.promotions.usecase.SetHasDismissedPromotion
import com.telvinor.android.domain.promotions.usecase.SetHasSeenBanner
import com.telvinor.android.menu.viewmodel.mutable
import com.telvinor.android.promotions.PromotionsViewModel
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.promotions.model.PromotionUiModel.LinkType
import com.telvinor.android.promotions.model.PromotionUiModel.PersistenceType
import com.telvinor.android.repositories.config.language.LanguageRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class PromotionBannerViewModel @Inject constructor(
    countryRepository: CountryRepository,
    languageRepository: LanguageRepository,
    dispatchers: CoroutineContextProvider,
    private val setHasDismissedPromotion: SetHasDismissedPromotion,
    private val getHasSeenBanner: GetHasSeenBanner,
    private val setHasSeenBanner: SetHasSeenBanner,
) : PromotionsViewModel(countryRepository, languageRepository, dispatchers) {

    private lateinit var referralScreen: BannerReferralScreen
    private lateinit var bannerType: BannerType
    /**
     * In-memory guard so that trackHasSeenPromotionBanner reports at most once for each ViewModel
     * instance, separate from the persisted has-seen flag.
     */
    private var hasTrackedBannerVisibility = false
    private val _isBannerVisible = MutableLiveData(false)
    /**
     * distinctUntilChanged means that posting true twice reaches observers only once.
     */
    val isBannerVisible: LiveData<Boolean> = _isBannerVisible.distinctUntilChanged()

    fun setArguments(
        referralScreen: BannerReferralScreen,
        bannerType: BannerType,
    ) {
        this.referralScreen = referralScreen
        this.bannerType = bannerType
    }

    fun loadBannerContentFor(screen: String) {
        loadCampaignContent(
            componentType = ComponentType.BANNER,
            screen = screen
        )
    }

    fun linkPromotion(uiModel: PromotionUiModel) {
        // A null linkPolicy or linkType goes to the else branch, so nothing is posted.
        when (uiModel.linkPolicy?.linkType) {
            LinkType.URL, LinkType.LOCALE_URL -> {
                // postValue lets this run from any thread, and the observer gets the whole link
                // policy, not only the URL.
                openLinkInBrowser.mutable().postValue(uiModel.linkPolicy)
            }

            LinkType.INTERNAL -> {
                openLinkInParent.mutable().postValue(uiModel.linkPolicy)
            }

            else -> {
                // Other link types are ignored
            }
        }
    }

    fun dismissPromotion(uiModel: PromotionUiModel) {
        launch {
            // The close event is tracked before the policy checks, so closing a banner with no
            // policy, or one that is not dismissible, is still reported but nothing is stored.
            trackHasClosedPromotionBanner()
            val dismissPolicy = uiModel.dismissPolicy ?: return@launch
            if (!dismissPolicy.dismissible) return@launch

            // A missing reset timestamp becomes 0L, and every persistence type other than
            // EPHEMERAL is stored as persistent.
            val params =
                SetHasDismissedPromotion.Parameters(
                    dismissedPromotion = DismissedPromotion(
                        contentId = uiModel.id,
                        resetTimestamp = dismissPolicy.resetTimestamp ?: 0L
                    ),
                    persistent = dismissPolicy.persistenceType != PersistenceType.EPHEMERAL
                )

            setHasDismissedPromotion.execute(params)

            // Runs only after the dismissal has been stored, so the refreshed banner state for
            // this screen can include it.
            updateState(
                componentType = ComponentType.BANNER,
                screen = uiModel.screen
            )
        }
    }

    fun trackHasSeenPromotionBanner() {
        if (hasTrackedBannerVisibility) return

        hasTrackedBannerVisibility = true
        trackingManager.trackHasSeenBanner(
            bannerTitle = analyticsTitleManager.getHasSeenBanner(),
            bannerReferralScreen = referralScreen,
            bannerType = bannerType,
            campaignTitle = campaignName
        )
    }

    fun trackHasClickedPromotionBanner(){
        trackingManager.trackHasClickedBanner(
            bannerTitle = analyticsTitleManager.getHasClickedBanner(),
            bannerReferralScreen = referralScreen,
            bannerType = bannerType,
            campaignTitle = campaignName
        )
    }

    private fun trackHasClosedPromotionBanner() {
        trackingManager.trackHasClosedBanner(
            bannerTitle = analyticsTitleManager.getHasClosedBanner(),
            bannerReferralScreen = referralScreen,
            bannerType = bannerType,
            campaignTitle = campaignName
        )
    }

    fun updateVisibility(isVisible: Boolean) {
        // Visibility is posted before the screen check, so it updates on every referral screen,
        // not only SERVICE.
        _isBannerVisible.postValue(isVisible)
        if (referralScreen == SERVICE && isVisible) {
            // Tracks the banner as seen only once per campaign on the service screen
            launch {
                val id = campaignUiModel.value?.data?.id.orEmpty()
                val params = GetHasSeenBanner.Parameters(id)
                // A failed lookup gives null, which counts as not seen, so tracking goes ahead.
                val hasSeenBanner = getHasSeenBanner.execute(params).getSuccessValueOrNull()
                if (hasSeenBanner == true) return@launch
                trackHasSeenPromotionBanner()
                // The flag is written after the tracking call, even if the in-memory guard skipped
                // the event.
                setHasSeenBanner.execute(SetHasSeenBanner.Parameters(id, true))
            }
        }
    }

    /**
     * Reads the current value directly instead of the distinct stream, so a value just sent with
     * postValue may not show here until the main thread applies it.
     */
    fun isBannerVisibleNow() = _isBannerVisible.value ?: false
}
