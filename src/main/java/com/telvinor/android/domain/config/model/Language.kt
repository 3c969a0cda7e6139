package com.telvinor.android.domain.config.model

import java.util.Locale

/** A language by its ISO 639-2 code, e.g. "eng". */
data class Language(val iso: String) {
    /** The JVM locale for this language in [countryIso] (Java does not resolve 3-letter codes itself). */
    fun toLocale(countryIso: String): Locale =
        Locale(Locale.getISOLanguages().firstOrNull { Locale(it).isO3Language == iso } ?: iso, countryIso)
}
