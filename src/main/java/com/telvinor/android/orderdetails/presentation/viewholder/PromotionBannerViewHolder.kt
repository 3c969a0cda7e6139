/*
 * Holds a promotion banner row in the order details list and exposes the id of its container view.
 */
package com.telvinor.android.orderdetails.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.telvinor.android.orderdetails.databinding.ItemOrderDetailsPromotionBannerBinding

class PromotionBannerViewHolder(binding: ItemOrderDetailsPromotionBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val containerId: Int = binding.itemOrderDetailsPromotionBannerContainer.id
}
