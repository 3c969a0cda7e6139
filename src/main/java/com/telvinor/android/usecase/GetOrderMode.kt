/*
 * Returns the order mode stored in OrderModeAndOrderFlowRepositoryImpl as a success. The return
 * type is narrowed to TResult.Success, so it never yields a CommonError, and delivery comes back
 * until a mode is set.
 */
package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import javax.inject.Inject

class GetOrderMode @Inject constructor(
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : NoParamsResultUseCase<OrderMode, CommonError> {
    override suspend fun execute(): TResult.Success<OrderMode> =
        TResult.Success(orderModeAndOrderFlowRepository.getOrderMode())
}
