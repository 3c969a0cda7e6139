package com.telvinor.android.repositories.menu

import com.telvinor.android.domain.menu.model.Menu

/** The backend's menu service. */
interface MenuRemoteDataSource {
    /** The menu of [restaurantId]; throws RequestError when the backend has none. */
    suspend fun getMenu(restaurantId: String): Menu
}
