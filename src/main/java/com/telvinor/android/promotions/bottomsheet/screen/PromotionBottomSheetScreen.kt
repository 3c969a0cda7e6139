/*
 * Renders a promotion bottom sheet with Jetpack Compose. The screen entry observes the view
 * model's campaign LiveData and draws nothing unless the state is a success for the given screen
 * name with modal type. When it passes, the content goes to a lazy column holding a header (an
 * optional logo under a close button) and a body block (title, paragraphs, an optional action
 * button, and an optional background icon drawn behind them). Colors arrive as nullable ARGB ints
 * and fall back to white or black. Two previews render fixed sample content.
 */
package com.telvinor.android.promotions.bottomsheet.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.telvinor.android.promotions.bottomsheet.PromotionBottomSheetFragment
import com.telvinor.android.promotions.bottomsheet.PromotionBottomSheetViewModel
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.ui.compose.button.TakeawayButton
import com.telvinor.android.ui.compose.font.takeawaySans
import com.telvinor.android.uimodel.UiState
import com.telvinor.promotions.R

@Composable
internal fun PromotionBottomSheetScreen(
    viewModel: PromotionBottomSheetViewModel,
    params: PromotionBottomSheetFragment.Params
) {
    // observeAsState yields null until the LiveData first emits, so the first compositions see a
    // null value, which contentIsValid rejects.
    val uiState = viewModel.campaignUiModel.observeAsState()
    // The check runs on every recomposition. Returning early emits no UI, so the sheet stays empty
    // while loading, on failure, for another screen's campaign, or for a non-modal type.
    if (!uiState.value.contentIsValid(params.screenName)) {
        return
    }

    // A passing check already implies non-null data, but the compiler cannot smart-cast through
    // the State property, so the elvis return gives the non-null type.
    val campaignUiModel = uiState.value?.data ?: return

    // The action lambda captures the whole campaign model rather than only its content, so the
    // view model receives the full campaign when the button is tapped.
    PromotionDialogContainer(
        content = campaignUiModel.content,
        onCloseBottomSheet = viewModel::closeBottomSheet,
        onActionButtonClicked = { viewModel.onActionButtonClicked(campaignUiModel) }
    )
}

@Suppress("LongMethod")
@Composable
fun PromotionDialogContainer(
    content: PromotionUiModel.Content,
    onCloseBottomSheet: () -> Unit,
    onActionButtonClicked: () -> Unit
) {
    // Color(Int) reads the int as ARGB. For example, parseColor("#5B3D5B") gives 0xFF5B3D5B, an
    // opaque purple.
    val backgroundColor = content.backgroundColor?.let { Color(it) } ?: Color.White
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        // Header and content are separate lazy items, so they lay out one below the other, and the
        // sheet scrolls when it is taller than the space available.
        item {
            PromotionDialogHeader(
                promotionLogo = content.icon,
                closeIconColor = content.closeIconColor,
                onCloseBottomSheet = onCloseBottomSheet
            )
        }
        item {
            PromotionDialogContent(content = content, action = onActionButtonClicked)
        }
    }
}

@Composable
fun PromotionDialogHeader(
    modifier: Modifier = Modifier,
    promotionLogo: Int? = null,
    closeIconColor: Int? = null,
    onCloseBottomSheet: () -> Unit
) {
    // A Box stacks its children at top-start instead of laying them out in sequence, so the close
    // button draws over the logo. The 40dp spacer only guarantees the header is at least 40dp tall
    // when there is no logo.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        promotionLogo?.let {
            // The named argument imageResource selects the private Image overload below, not the
            // foundation Image.
            Image(imageResource = it)
        }
        BottomSheetToolbar(closeAction = onCloseBottomSheet, iconColor = closeIconColor)
        Spacer(modifier = Modifier.height(40.dp))
    }
}

@Composable
private fun BottomSheetToolbar(iconColor: Int?, closeAction: () -> Unit) {
    // This spacer and the button are emitted into the caller's Box, so they overlap at top-start
    // and the spacer does not push the icon down.
    Spacer(modifier = Modifier.height(16.dp))
    IconButton(onClick = closeAction) {
        // The tint falls back to the white color resource when no close icon color is provided.
        Icon(
            modifier = Modifier.size(22.dp),
            painter = painterResource(R.drawable.ic_arrow_down_spruce),
            contentDescription = null,
            tint = iconColor?.let { color -> Color(color) } ?: colorResource(R.color.white)
        )
    }
}

@Composable
fun PromotionDialogContent(content: PromotionUiModel.Content, action: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // zIndex(1f) draws the text column above the background icon, which is declared later and
        // would otherwise paint over the title and body.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp)
                .zIndex(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(29.dp))
            Title(text = content.title)
            Spacer(Modifier.height(16.dp))
            Body(content.body)
            content.actionButton?.let {
                ActionButton(button = it, onClick = action)
            }
        }
        content.backgroundIcon?.let {
            val painter = painterResource(it)
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    }
}

@Composable
private fun Title(text: PromotionUiModel.ContentText) {
    val textStyle = TextStyle(
        color = text.color?.let { color -> Color(color) } ?: Color.Black,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = takeawaySans,
        lineHeight = 28.sp
    )

    Text(
        text = text.text,
        textAlign = TextAlign.Center,
        style = textStyle
    )
}

@Composable
private fun Image(imageResource: Int) {
    val painter = painterResource(imageResource)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .aspectRatio(painter.intrinsicSize.width / painter.intrinsicSize.height)
            .fillMaxWidth()
    )
}

@Composable
private fun Body(body: List<PromotionUiModel.ContentText>) {
    // Every paragraph is followed by a 24dp spacer, including the last one, which separates the
    // final paragraph from the action button. An empty list renders no body text.
    body.forEach { text ->
        val textStyle = TextStyle(
            color = text.color?.let { color -> Color(color) } ?: Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = takeawaySans,
            lineHeight = 20.sp
        )
        Text(
            text = text.text,
            textAlign = TextAlign.Center,
            style = textStyle
        )
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun ActionButton(button: PromotionUiModel.ActionButton, onClick: () -> Unit) {
    // The bottom padding leaves 32dp below the button inside the column. The button receives only
    // the call-to-action text and the icon from the model.
    TakeawayButton(
        modifier = Modifier
            .padding(bottom = 32.dp)
            .fillMaxWidth(),
        action = onClick,
        text = button.callToAction.text,
        leftIcon = button.icon
    )
}

/**
 * Renders the sheet 1920dp wide to check how the centered text and full-width image stretch in
 * landscape.
 */
@Preview(
    name = "Landscape",
    device = Devices.PIXEL_3,
    showBackground = false,
    backgroundColor = 0xFF0000FF,
    widthDp = 1920
)
@Composable
private fun PromotionBottomSheetContentPreviewLandscape() {
    MaterialTheme {
        PromotionDialogContainer(
            content = previewContent,
            onCloseBottomSheet = {},
            onActionButtonClicked = {}
        )
    }
}

@Composable
@Preview(name = "Portrait", showSystemUi = true, device = Devices.PIXEL_3)
private fun PromotionBottomSheetContentPreview() {
    MaterialTheme {
        PromotionDialogContainer(
            content = previewContent,
            onCloseBottomSheet = {},
            onActionButtonClicked = {}
        )
    }
}

/**
 * Sample content used only by the two previews. Its colors are parsed from hex strings into ARGB
 * ints, just like real content.
 */
private val previewContent =
    PromotionUiModel.Content(
        backgroundColor = android.graphics.Color.parseColor("#5B3D5B"),
        backgroundIcon = R.drawable.ic_treatmas_modal,
        closeIconColor = android.graphics.Color.parseColor("#FFFFFF"),
        actionButton = PromotionUiModel.ActionButton(
            icon = null,
            backgroundColor = android.graphics.Color.parseColor("#1574F5"),
            callToAction = PromotionUiModel.ContentText(
                text = "View filter options",
                color = android.graphics.Color.parseColor("#FFFFFF")
            )
        ), title = PromotionUiModel.ContentText(
            text = "Taste Glacio's new Almond Remix",
            android.graphics.Color.parseColor("#FFFFFF")
        ),
        body = listOf(
            PromotionUiModel.ContentText(
                text = "Exclusive to orderfood.example Glacio's new Almond Remix. Cosy up on the couch and taste it here first.",
                android.graphics.Color.parseColor("#FFFFFF")
            ),
            PromotionUiModel.ContentText(
                text = "Search for 'Glacio' and order at one of your favorite restaurants.",
                android.graphics.Color.parseColor("#FFFFFF")
            )
        ),
        icon = null,
        closeIconLabel = "Taste Glacio's new Almond Remix"
    )

/**
 * True only for a Success state whose data matches the screen name and has MODAL type. A null
 * state or any other state type fails the first test, and null data makes the safe-call
 * comparisons false.
 */
private fun UiState<PromotionUiModel>?.contentIsValid(contentName: String) =
    this is UiState.Success &&
        data?.screen == contentName &&
        data?.type == PromotionUiModel.ContentType.MODAL
