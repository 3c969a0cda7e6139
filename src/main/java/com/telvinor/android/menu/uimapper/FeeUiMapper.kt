package com.telvinor.android.menu.uimapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.commonkotlin.mapper.UiMapper
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import java.math.BigDecimal
import javax.inject.Inject

/** A fee's amount as a price; null for a fee of zero or less, which is not shown. */
class FeeUiMapper @Inject constructor() : UiMapper<FeeUiMapper.Parameters, String?> {

    data class Parameters(val amount: BigDecimal, val country: Country, val language: Language)

    override fun mapFromDomain(domainModel: Parameters): String? =
        domainModel.amount.takeIf { it.signum() > 0 }?.asCurrencyString(domainModel.country, domainModel.language)
}
