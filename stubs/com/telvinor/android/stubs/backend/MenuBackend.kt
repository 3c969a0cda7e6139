// Stand-in for the backend's menu service: replies with the menu stored in <data>/menus/<restaurantId>.json.
package com.telvinor.android.stubs.backend

import com.google.gson.Gson
import com.telvinor.android.domain.country.model.RequestError
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.repositories.menu.MenuRemoteDataSource
import javax.inject.Inject

class MenuBackend @Inject constructor() : MenuRemoteDataSource {
    override suspend fun getMenu(restaurantId: String): Menu =
        BackendData.read("menus/$restaurantId.json")?.let { Gson().fromJson(it, Menu::class.java) }
            ?: throw RequestError(NOT_FOUND, "No menu for restaurant $restaurantId")

    private companion object {
        const val NOT_FOUND = 404
    }
}
