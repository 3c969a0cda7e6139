package com.telvinor.android.repositories.config

import com.telvinor.android.domain.country.model.RequestError

/** The backend serving the countries config. */
interface ConfigRemoteDataSource {
    /** The URL of the countries config in the language [languageIso]; the cache key of its reply. */
    fun getFastlyUrl(languageIso: String): String

    /** Loads the config; sends [ConfigParameters.lastModifiedDate] so an unchanged config comes back without a body. */
    fun loadConfig(parameters: ConfigParameters): ConfigResponse
}

data class ConfigResponse(
    val isSuccessful: Boolean,
    val successBody: ConfigResult? = null,
    val headers: Map<String, String>? = null,
    val emergencyMessage: String? = null,
    val requestError: RequestError? = null
)
