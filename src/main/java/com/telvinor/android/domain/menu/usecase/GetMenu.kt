/*
 * Loads a restaurant's menu from the remote data source, keyed by the restaurant id passed as
 * params. It turns the outcome into a TResult, so callers get either the Menu or an error value
 * instead of an exception.
 */
package com.telvinor.android.domain.menu.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.ResultUseCase
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.repositories.menu.MenuRemoteDataSource
import javax.inject.Inject

/** Loads the menu of the restaurant whose id is given. */
class GetMenu @Inject constructor(
    private val menuRemoteDataSource: MenuRemoteDataSource
) : ResultUseCase<String, Menu> {

    override suspend fun execute(params: String): TResult<Menu, CommonError> =
        try {
            success(menuRemoteDataSource.getMenu(params))
        } catch (e: Exception) {
            // Any Exception thrown while fetching becomes CommonError.Other carrying the cause.
            error(CommonError.Other(e))
        }
}
