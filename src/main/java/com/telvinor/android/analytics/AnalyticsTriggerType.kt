package com.telvinor.android.analytics

/** What the user used to add a product to the basket. */
enum class AnalyticsTriggerType { CTA_BUTTON, STEPPER }
