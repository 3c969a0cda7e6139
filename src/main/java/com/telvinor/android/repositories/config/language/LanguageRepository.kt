package com.telvinor.android.repositories.config.language

import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.repository.CountryRepository
import javax.inject.Inject
import com.telvinor.android.domain.language.repository.LanguageRepository as DomainLanguageRepository

/** The current language: the selected country's default language, or the app's default before one is selected. */
class LanguageRepository @Inject constructor(
    private val countryRepository: CountryRepository,
    private val configuration: TakeawayConfiguration
) : DomainLanguageRepository {
    override fun getCurrentLanguage(): Language = countryRepository.country?.defaultLanguage ?: configuration.defaultLanguage
}
