/*
 * Specializes the shared promotions view model for toggle components. It passes the injected
 * country and language repositories and dispatchers to the parent, and adds one entry point.
 */
package com.telvinor.android.promotions

import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.repositories.config.language.LanguageRepository

import javax.inject.Inject

class PromotionToggleViewModel @Inject constructor(
    countryRepository: CountryRepository,
    languageRepository: LanguageRepository,
    dispatchers: CoroutineContextProvider
) : PromotionsViewModel(countryRepository, languageRepository, dispatchers) {

    /**
     * Asks the parent to load campaign content of the TOGGLE component type for the given screen
     * name; loading and state stay in loadCampaignContent.
     */
    fun loadToggleContentFor(screen: String) {
        loadCampaignContent(PromotionsDomainModel.Component.ComponentType.TOGGLE, screen)
    }
}
