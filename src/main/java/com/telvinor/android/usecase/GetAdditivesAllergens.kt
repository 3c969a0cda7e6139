package com.telvinor.android.usecase

import com.telvinor.android.domain.additivesallergens.AdditivesAllergens
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRemoteDataSource
import com.telvinor.android.repositories.additivesallergens.ProductAdditivesAllergensRequestParameters
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Looks up a product's additives and allergens; a failed lookup gives its error (RequestError carries the code). */
class GetAdditivesAllergens @Inject constructor(
    private val remoteDataSource: AdditivesAllergensRemoteDataSource
) {
    suspend fun execute(params: ProductAdditivesAllergensRequestParameters): Result<AdditivesAllergens> =
        try {
            Result.Success(remoteDataSource.getProductAdditivesAllergens(params))
        } catch (e: Exception) {
            Result.Error(e)
        }
}
