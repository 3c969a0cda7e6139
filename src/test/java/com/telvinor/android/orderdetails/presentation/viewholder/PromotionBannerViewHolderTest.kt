/*
 * Inflates the promotion banner item's binding and checks that PromotionBannerViewHolder reports
 * the layout's banner container as its containerId.
 */
package com.telvinor.android.orderdetails.presentation.viewholder

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.R
import com.telvinor.android.orderdetails.databinding.ItemOrderDetailsPromotionBannerBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromotionBannerViewHolderTest {

    @Test
    fun containerIdIsTheBannerContainer() {
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // The binding is not attached: the FrameLayout only supplies layout params for the
        // inflation.
        val binding = ItemOrderDetailsPromotionBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        assertEquals(R.id.item_order_details_promotion_banner_container, PromotionBannerViewHolder(binding).containerId)
    }
}
