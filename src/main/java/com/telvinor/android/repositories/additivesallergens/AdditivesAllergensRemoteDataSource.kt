package com.telvinor.android.repositories.additivesallergens

import com.telvinor.android.domain.additivesallergens.AdditivesAllergens

/** The backend's additives and allergens service. */
interface AdditivesAllergensRemoteDataSource {
    /** Throws RequestError with the backend's error code when the lookup fails. */
    suspend fun getProductAdditivesAllergens(params: ProductAdditivesAllergensRequestParameters): AdditivesAllergens
}
