/*
 * Binds the promotion banner item layout, exposing its root FrameLayout and the container that
 * bind finds under it by id.
 */
package com.telvinor.android.orderdetails.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.telvinor.android.R

/**
 * View binding of item_order_details_promotion_banner: the root is the banner container.
 */
class ItemOrderDetailsPromotionBannerBinding private constructor(
    val root: FrameLayout,
    val itemOrderDetailsPromotionBannerContainer: FrameLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOrderDetailsPromotionBannerBinding {
            // Inflates detached so the root itself is returned, then attaches by hand only when
            // asked.
            val root = inflater.inflate(R.layout.item_order_details_promotion_banner, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Casts the view to FrameLayout, then looks up the container; findViewById also matches
         * the view itself.
         */
        @JvmStatic
        fun bind(view: View): ItemOrderDetailsPromotionBannerBinding =
            ItemOrderDetailsPromotionBannerBinding(view as FrameLayout, view.findViewById(R.id.item_order_details_promotion_banner_container))
    }
}
