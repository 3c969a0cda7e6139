package com.telvinor.android.menu.viewmodel

import androidx.lifecycle.ViewModel
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.restaurantinfo.usecase.GetDeliveryDetails
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.menu.usecase.GetMenu
import com.telvinor.android.menu.uimapper.FeesInfoUiMapper
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.GetRestaurant
import javax.inject.Inject

/** The fee explanation sheet's view model; only its construction is part of this build. */
@Suppress("UNUSED_PARAMETER")
class DsaFeeBottomSheetViewModel @Inject constructor(
    dispatchers: CoroutineContextProvider,
    getCountry: GetCountry,
    getDeliveryDetails: GetDeliveryDetails,
    getLanguage: GetLanguage,
    getOrderMode: GetOrderMode,
    getRestaurant: GetRestaurant,
    getMenu: GetMenu,
    feesInfoUiMapper: FeesInfoUiMapper
) : ViewModel()
