/*
 * Draws the promotion banner for one screen from the view model's campaign state and redraws
 * whenever the LiveData changes. Only a Success whose model is a BANNER for screenName is drawn;
 * any other state returns before emitting anything. Title and body lines stack in a padded column.
 * The whole box sends taps to linkPromotion, and a close button in the top-end corner calls
 * dismissPromotion.
 */
package com.telvinor.android.promotions.banner.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvinor.android.promotions.banner.PromotionBannerViewModel
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.ui.compose.font.takeawaySans
import com.telvinor.android.uimodel.UiState

/**
 * The banner for [screenName]: title and body; a tap follows its link, the close button
 * dismisses it. Draws nothing unless a banner for this screen is loaded.
 */
@Composable
fun PromotionBannerScreen(viewModel: PromotionBannerViewModel, screenName: String) {
    // Null until the LiveData holds a value, so nothing is drawn at first.
    val uiState = viewModel.campaignUiModel.observeAsState()
    val model = uiState.value?.takeIf { it is UiState.Success }?.data
        ?.takeIf { it.screen == screenName && it.type == PromotionUiModel.ContentType.BANNER } ?: return
    val content = model.content
    Box(
        Modifier
            .fillMaxWidth()
            .background(content.backgroundColor?.let { Color(it) } ?: Color.White)
            .clickable { viewModel.linkPromotion(model) }
    ) {
        // The 48dp end padding keeps text clear of the close button; index 0 is the title, drawn
        // bold, and body lines follow in normal weight.
        Column(Modifier.padding(start = 16.dp, top = 12.dp, end = 48.dp, bottom = 12.dp)) {
            (listOf(content.title) + content.body).forEachIndexed { index, text ->
                Text(
                    text = text.text,
                    color = text.color?.let { Color(it) } ?: Color.Black,
                    fontFamily = takeawaySans,
                    fontWeight = if (index == 0) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
        // Sits over the clickable box at the top end; its own click dismisses the banner instead
        // of following the link.
        IconButton(
            onClick = { viewModel.dismissPromotion(model) },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .semantics { contentDescription = content.closeIconLabel }
        ) {
            // A text glyph serves as the icon; its spoken label comes from the semantics above.
            Text("✕", color = content.closeIconColor?.let { Color(it) } ?: Color.Black)
        }
    }
}
