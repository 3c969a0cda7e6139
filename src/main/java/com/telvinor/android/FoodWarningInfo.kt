package com.telvinor.android

/** Appends [text] on a line of its own when [condition] holds. */
fun StringBuilder.appendFoodWarningInfo(condition: Boolean, text: String) {
    if (!condition) return
    if (isNotEmpty()) append('\n')
    append(text)
}
