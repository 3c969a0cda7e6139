/*
 * Decides whether a promotion's content is still dismissed, from the stored dismissal flag and its
 * reset time, and wraps the answer in a success result.
 */
package com.telvinor.android.domain.promotions.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.ResultUseCase
import com.telvinor.android.domain.promotions.repository.DismissedPromotionsRepository
import javax.inject.Inject

/**
 * True while the content is dismissed: its reset timestamp is 0 (never) or still ahead.
 */
class GetHasDismissedPromotion @Inject constructor(
    private val repository: DismissedPromotionsRepository
) : ResultUseCase<GetHasDismissedPromotion.Parameters, Boolean> {

    data class Parameters(val id: String)

    override suspend fun execute(params: Parameters): TResult<Boolean, CommonError> {
        /**
         * Content that was never dismissed is not dismissed, whatever reset time may be stored.
         */
        if (!repository.getPromotionDismissed(params.id)) return success(false)
        /**
         * A missing reset timestamp counts as 0, so that dismissal never ends.
         */
        val reset = repository.getPromotionResetTimestamp(params.id) ?: 0L
        /**
         * With reset 5000, a clock at 4000 gives true, and from 5000 on it gives false, because
         * the comparison is strict.
         */
        return success(reset == 0L || System.currentTimeMillis() < reset)
    }
}
