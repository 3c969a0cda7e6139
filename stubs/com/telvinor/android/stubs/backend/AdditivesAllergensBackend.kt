// Stand-in for the backend's additives and allergens service: replies with the product's entry in
// <data>/additivesallergens/<restaurantId>.json; an entry holding an "errorCode" is the backend's error reply.
package com.telvinor.android.stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telvinor.android.domain.additivesallergens.AdditivesAllergens
import com.telvinor.android.domain.country.model.RequestError
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRemoteDataSource
import com.telvinor.android.repositories.additivesallergens.ProductAdditivesAllergensRequestParameters
import javax.inject.Inject

class AdditivesAllergensBackend @Inject constructor() : AdditivesAllergensRemoteDataSource {
    override suspend fun getProductAdditivesAllergens(params: ProductAdditivesAllergensRequestParameters): AdditivesAllergens {
        val reply = BackendData.read("additivesallergens/${params.restaurantId}.json")
            ?.let { JsonParser.parseString(it).asJsonObject.getAsJsonObject(params.productId) }
            ?: throw RequestError(NOT_FOUND, "No additives and allergens for product ${params.productId}")
        reply.get("errorCode")?.let { throw RequestError(it.asInt, reply.get("message")?.asString) }
        return Gson().fromJson(reply, AdditivesAllergens::class.java)
    }

    private companion object {
        const val NOT_FOUND = 404
    }
}
