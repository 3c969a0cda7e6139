/*
 * Exposes the bundled takeaway_sans font resource as a Compose font family.
 */
package com.telvinor.android.ui.compose.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.telvinor.android.R

val takeawaySans = FontFamily(Font(R.font.takeaway_sans))
