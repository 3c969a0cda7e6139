// Stand-in for MdcTheme of com.google.android.material:compose-theme-adapter (not served here):
// it applies MaterialTheme to its content, without reading the view theme's colours and type.
package com.google.android.material.composethemeadapter

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun MdcTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
