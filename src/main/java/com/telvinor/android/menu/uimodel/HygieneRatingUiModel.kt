package com.telvinor.android.menu.uimodel

/** [rateResources] holds one drawable per inspection with a known rate. */
data class HygieneRatingUiModel(
    val smileyRatingTitle: String,
    val url: String?,
    val date: String,
    val rateResources: List<Int>
)
