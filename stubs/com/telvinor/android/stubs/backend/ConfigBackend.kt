// Stand-in for the backend's countries config service: replies from `config/countries.json` in the data folder
// (see BackendData). The file holds the reply's Last-Modified date, an optional emergency message and the countries.
package com.telvinor.android.stubs.backend

import com.google.gson.Gson
import com.telvinor.android.domain.country.model.RequestError
import com.telvinor.android.repositories.config.ConfigParameters
import com.telvinor.android.repositories.config.ConfigRemoteDataSource
import com.telvinor.android.repositories.config.ConfigResponse
import com.telvinor.android.repositories.config.ConfigResult
import javax.inject.Inject

class ConfigBackend @Inject constructor() : ConfigRemoteDataSource {

    private class Reply(val lastModified: String?, val emergencyMessage: String?, val countries: List<ConfigResult.CountryConfig>?)

    override fun getFastlyUrl(languageIso: String) = "https://config.telvinor.invalid/android/countries_$languageIso.json"

    override fun loadConfig(parameters: ConfigParameters): ConfigResponse {
        val reply = BackendData.read("config/countries.json")?.let { Gson().fromJson(it, Reply::class.java) }
            ?: return ConfigResponse(isSuccessful = false, requestError = RequestError(404, "countries config not found"))
        val headers = reply.lastModified?.let { mapOf("Last-Modified" to it) }
        // Unchanged since the date sent: an empty reply, as HTTP 304.
        if (reply.lastModified != null && reply.lastModified == parameters.lastModifiedDate) {
            return ConfigResponse(isSuccessful = true, headers = headers)
        }
        return ConfigResponse(true, ConfigResult(reply.countries), headers, reply.emergencyMessage)
    }
}
