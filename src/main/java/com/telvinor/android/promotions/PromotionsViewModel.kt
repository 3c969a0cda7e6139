/*
 * Loads campaign content for one component type and one screen, and publishes it through LiveData.
 * loadCampaignContent runs updateState on the io dispatcher. updateState reads the promotions,
 * checks the schedule and the country, maps the result with the current language, drops dismissed
 * content, records campaignName and posts Success or Error to campaignUiModel. Subclasses post
 * link events to openLinkInBrowser and openLinkInParent. The use cases arrive by field injection,
 * so injection must finish before any load starts.
 */
package com.telvinor.android.promotions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState
import com.telvinor.android.core.promotions.usecase.GetPromotionSchedule
import com.telvinor.android.core.promotions.usecase.GetPromotions
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel.Component.ComponentType
import com.telvinor.android.domain.promotions.usecase.GetHasDismissedPromotion
import com.telvinor.android.domain.promotions.usecase.GetPromotionValue
import com.telvinor.android.menu.viewmodel.mutable
import com.telvinor.android.promotions.mapper.CampaignUiMapper
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.promotions.model.PromotionUiModel.LinkPolicy
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.uimodel.UiState
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Loads the campaign content of one component type for one screen into [campaignUiModel].
 */
abstract class PromotionsViewModel(
    private val countryRepository: CountryRepository,
    private val languageRepository: LanguageRepository,
    private val dispatchers: CoroutineContextProvider
) : BaseViewModel() {

    /**
     * Field-injected: subclass constructors pass only the three constructor values, and reading
     * any lateinit here before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getPromotions: GetPromotions

    @Inject
    lateinit var getNewsletterSubscription: GetNewsletterSubscription

    @Inject
    lateinit var getNewsletterOptInState: GetNewsletterOptInState

    @Inject
    lateinit var getPromotionsSchedule: GetPromotionSchedule

    @Inject
    lateinit var getPromotionValue: GetPromotionValue

    @Inject
    lateinit var getHasDismissedPromotion: GetHasDismissedPromotion

    @Inject
    lateinit var campaignUiMapper: CampaignUiMapper

    /** Success with the content, or Error (no data) when there is nothing to show. */
    val campaignUiModel: LiveData<UiState<PromotionUiModel>> = MutableLiveData()
    val openLinkInBrowser: LiveData<LinkPolicy> = MutableLiveData()
    val openLinkInParent: LiveData<LinkPolicy> = MutableLiveData()

    /** Name of the last loaded campaign, empty when none. */
    var campaignName = ""
        private set

    fun loadCampaignContent(componentType: ComponentType, screen: String) {
        // Runs on the io dispatcher, so updateState publishes with postValue; LiveData's setValue
        // is allowed only on the main thread.
        launch(dispatchers.io) { updateState(componentType, screen) }
    }

    /**
     * Nothing shows when the schedule is off, the campaign is not for the current country, no
     * component matches, or the matching content was dismissed.
     */
    suspend fun updateState(componentType: ComponentType, screen: String) {
        // Null when the read fails, when the schedule is not on, or when the country does not
        // match; the schedule is checked only once promotions were read.
        val promotions = getPromotions.execute().getSuccessValueOrNull()
            ?.takeIf { getPromotionsSchedule.execute().getSuccessValueOrNull() == true && isForCurrentCountry(it) }
        // Set before the dismissal check, so a dismissed campaign still records its name.
        campaignName = promotions?.campaignName.orEmpty()
        val uiModel = promotions?.let {
            val params = CampaignUiMapper.Parameters(it, componentType, screen, languageRepository.getCurrentLanguage())
            campaignUiMapper.mapFromDomain(params)
        }?.takeUnless {
            // Drops content whose id was dismissed; a failed lookup counts as not dismissed.
            getHasDismissedPromotion.execute(GetHasDismissedPromotion.Parameters(it.id)).getSuccessValueOrNull() == true
        }
        // Error carries no data; observers take it to mean nothing to show.
        campaignUiModel.mutable().postValue(uiModel?.let { UiState.Success(it) } ?: UiState.Error())
    }

    private suspend fun isForCurrentCountry(promotions: PromotionsDomainModel): Boolean {
        // An empty country list means the campaign applies everywhere, and the country is not
        // read.
        if (promotions.countries.isEmpty()) return true
        // A failing country lookup gives null, which no entry equals, so a campaign limited to
        // countries is then hidden.
        val iso = runCatching { countryRepository.getCountry().isoCode }.getOrNull()
        // Example: countries ["nl", "de"] and iso "DE" match, because case is ignored.
        return promotions.countries.any { it.equals(iso, ignoreCase = true) }
    }
}
