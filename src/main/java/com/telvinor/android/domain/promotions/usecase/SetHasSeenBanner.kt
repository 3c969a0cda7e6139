/*
 * Stores whether a promotion's banner has been seen and returns a success result once the
 * repository call returns.
 */
package com.telvinor.android.domain.promotions.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.promotions.repository.PromotionsRepository
import javax.inject.Inject

class SetHasSeenBanner @Inject constructor(
    private val repository: PromotionsRepository
) : CompletableUseCase<SetHasSeenBanner.Parameters> {

    data class Parameters(val id: String, val hasSeenBanner: Boolean)

    /**
     * The flag is stored as given, so passing false marks the banner as unseen again for
     * GetHasSeenBanner.
     */
    override suspend fun execute(params: Parameters): TResult<Unit, CommonError> =
        success(repository.setHasSeenBanner(params.id, params.hasSeenBanner))
}
