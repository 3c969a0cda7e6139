package com.telvinor.android.ui.widget

/** This text as a bulleted line: "• text" followed by a line break. */
fun String.toBulletedItemWithNextLine(): String = "\u2022 $this\n"
