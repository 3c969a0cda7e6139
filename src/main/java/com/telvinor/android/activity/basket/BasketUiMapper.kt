package com.telvinor.android.activity.basket

import com.telvinor.android.common.TextProvider
import com.telvinor.android.menu.uimapper.FeeUiMapper
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.usecase.IsDsaFeeTransparencyEnabled
import javax.inject.Inject

/** The basket screen's mapper; only its construction is part of this build. */
@Suppress("UNUSED_PARAMETER")
class BasketUiMapper @Inject constructor(
    textProvider: TextProvider,
    feeUiMapper: FeeUiMapper,
    featureManager: FeatureManager,
    isDsaFeeTransparencyEnabled: IsDsaFeeTransparencyEnabled
)
