package com.telvinor.android.commonkotlin.configuration

import com.telvinor.android.domain.config.model.Language
import javax.inject.Inject

/** App-wide settings that the countries config is resolved against. */
class TakeawayConfiguration @Inject constructor() {
    /** Used for countries whose config names no language, and before a country is chosen. */
    val defaultLanguage: Language = Language("eng")
}
