// Stand-in for the backend's menu rules service: replies with `menurules/<restaurantId>.json` from the data
// folder (see BackendData).
package com.telvinor.android.stubs.backend

import com.google.gson.Gson
import com.telvinor.android.domain.country.model.RequestError
import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.repositories.menurules.MenuRulesRemoteDataSource
import com.telvinor.android.repositories.menurules.MenuRulesResponse
import javax.inject.Inject

class MenuRulesBackend @Inject constructor() : MenuRulesRemoteDataSource {
    override suspend fun getMenuRules(params: MenuRulesRequestParameters): MenuRulesResponse =
        BackendData.read("menurules/${params.restaurantId}.json")?.let { Gson().fromJson(it, MenuRulesResponse::class.java) }
            ?: throw RequestError(404, "menu rules of ${params.restaurantId} not found")
}
