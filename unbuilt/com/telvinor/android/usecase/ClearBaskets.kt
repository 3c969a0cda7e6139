/*
 * Asks the repository to clear baskets and then always reports Completed; an exception thrown by
 * clearBaskets propagates instead of becoming a result.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsCompletableUseCase
import com.telvinor.android.domain.basket.repository.BasketRepository
import com.telvinor.android.util.CompletableResult

import javax.inject.Inject

class ClearBaskets @Inject constructor(
    private val basketRepository: BasketRepository
) : NoParamsCompletableUseCase() {

    override suspend fun execute(): CompletableResult {
        basketRepository.clearBaskets()
        return CompletableResult.Completed
    }
}
