/*
 * Records that a promotion's content was dismissed and passes the persistence choice through to
 * the repository. The reset timestamp is stored as given, and GetHasDismissedPromotion later
 * compares it with the clock.
 */
package com.telvinor.android.domain.promotions.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.promotions.model.DismissedPromotion
import com.telvinor.android.domain.promotions.repository.DismissedPromotionsRepository
import javax.inject.Inject

class SetHasDismissedPromotion @Inject constructor(
    private val repository: DismissedPromotionsRepository
) : CompletableUseCase<SetHasDismissedPromotion.Parameters> {

    /** [persistent] dismissals are stored on disk, the others only for this process. */
    data class Parameters(val dismissedPromotion: DismissedPromotion, val persistent: Boolean)

    /**
     * The repository call's Unit becomes the success value; an exception from the repository is
     * not turned into an error result here.
     */
    override suspend fun execute(params: Parameters): TResult<Unit, CommonError> =
        success(repository.setPromotionDismissed(params.dismissedPromotion, params.persistent))
}
