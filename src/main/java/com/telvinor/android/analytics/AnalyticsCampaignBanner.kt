package com.telvinor.android.analytics

object AnalyticsCampaignBanner {
    /** The screen a campaign banner is shown on. */
    enum class BannerReferralScreen { MENU, SERVICE }

    enum class BannerType { CAMPAIGN }
}
