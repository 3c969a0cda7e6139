/*
 * Draws a Material button in the app's takeawaySans font, with an optional icon placed before the
 * text.
 */
package com.telvinor.android.ui.compose.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telvinor.android.ui.compose.font.takeawaySans

@Composable
fun TakeawayButton(
    modifier: Modifier = Modifier,
    action: () -> Unit,
    text: String,
    @DrawableRes leftIcon: Int? = null
) {
    Button(onClick = action, modifier = modifier) {
        // The icon has no content description and sits 8dp from the text; without leftIcon only
        // the text shows.
        leftIcon?.let { Icon(painterResource(it), contentDescription = null, Modifier.padding(end = 8.dp)) }
        Text(text, fontFamily = takeawaySans)
    }
}
