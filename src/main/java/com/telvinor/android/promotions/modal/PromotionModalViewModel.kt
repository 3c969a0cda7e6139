/*
 * Gives the promotion modal its own injectable view model type. All behaviour comes from
 * PromotionsViewModel, which receives the country and language repositories and the coroutine
 * context provider unchanged.
 */
package com.telvinor.android.promotions.modal

import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.promotions.PromotionsViewModel
import com.telvinor.android.repositories.config.language.LanguageRepository
import javax.inject.Inject

class PromotionModalViewModel @Inject constructor(
    countryRepository: CountryRepository,
    languageRepository: LanguageRepository,
    dispatchers: CoroutineContextProvider
) : PromotionsViewModel(countryRepository, languageRepository, dispatchers)
