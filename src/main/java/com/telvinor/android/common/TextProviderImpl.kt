package com.telvinor.android.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvinor.android.domain.config.model.Language

/**
 * Reads the texts from the class-path file `texts/<two-letter language code>.json` (a flat map
 * from key to text). English is loaded first; a language without a file keeps the texts loaded.
 */
object TextProviderImpl : TextProvider {
    @Volatile
    private var texts: Map<String, String> = read("en") ?: emptyMap()

    override fun get(key: String): String = texts[key] ?: key

    override fun setCountryLanguage(language: Language) {
        read(language.toLocale("").language)?.let { texts = it }
    }

    override fun getJustEatCountries(): String =
        resource("texts/justeat_countries.json") ?: error("texts/justeat_countries.json is missing")

    private fun read(code: String): Map<String, String>? = resource("texts/$code.json")?.let {
        Gson().fromJson(it, object : TypeToken<Map<String, String>>() {}.type)
    }

    private fun resource(path: String): String? = javaClass.classLoader?.getResource(path)?.readText()
}
