/*
 * Reports whether a promotion id's banner has been seen, read straight from the repository and
 * returned as a success result.
 */
package com.telvinor.android.domain.promotions.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.ResultUseCase
import com.telvinor.android.domain.promotions.repository.PromotionsRepository
import javax.inject.Inject

class GetHasSeenBanner @Inject constructor(
    private val repository: PromotionsRepository
) : ResultUseCase<GetHasSeenBanner.Parameters, Boolean> {

    data class Parameters(val id: String)

    /**
     * This is always a success; the repository's answer passes through unchanged.
     */
    override suspend fun execute(params: Parameters): TResult<Boolean, CommonError> =
        success(repository.getHasSeenBanner(params.id))
}
