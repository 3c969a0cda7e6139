package com.telvinor.android.common

import com.telvinor.android.domain.config.model.Language

interface TextProvider {
    /** The text for a [T] key; the key itself when there is no text for it. */
    fun get(key: String): String

    fun setCountryLanguage(language: Language)

    fun getJustEatCountries(): String
}
