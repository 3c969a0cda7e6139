package com.telvinor.android.promotions

import com.telvinor.android.promotions.model.PromotionUiModel.LinkPolicy

/**
 * Implemented by promotion views; the host sets what an internal link does.
 */
interface PromotionActionCallback {
    var onPromotionalBannerClicked: (LinkPolicy) -> Unit
}
