/*
 * Turns each analytics call into one debug log line: every public method forwards to track, which
 * writes an event name followed by its named parameters. The three banner methods share banner, so
 * the event name is the banner title they are given and not the kind of banner action. Nothing is
 * sent or stored, and no call depends on an earlier one.
 */
package com.telvinor.android.analytics

import com.telvinor.android.analytics.AnalyticsCampaignBanner.BannerReferralScreen
import com.telvinor.android.analytics.AnalyticsCampaignBanner.BannerType
import com.telvinor.android.commonkotlin.logs.TakeawayLog
import javax.inject.Inject

/** Records analytics events; there is no analytics service here, so each event goes to the log. */
class TrackingManager @Inject constructor() {

    /**
     * Seen, clicked and closed calls with the same arguments write identical lines.
     */
    fun trackHasSeenBanner(bannerTitle: String, bannerReferralScreen: BannerReferralScreen, bannerType: BannerType, campaignTitle: String?) =
        banner(bannerTitle, bannerReferralScreen, bannerType, campaignTitle)

    fun trackHasClickedBanner(bannerTitle: String, bannerReferralScreen: BannerReferralScreen, bannerType: BannerType, campaignTitle: String?) =
        banner(bannerTitle, bannerReferralScreen, bannerType, campaignTitle)

    fun trackHasClosedBanner(bannerTitle: String, bannerReferralScreen: BannerReferralScreen, bannerType: BannerType, campaignTitle: String?) =
        banner(bannerTitle, bannerReferralScreen, bannerType, campaignTitle)

    fun trackApiError(partnerType: String, componentName: String, componentType: String, errorMessage: String) =
        track("api error", "partner" to partnerType, "component" to componentName, "componentType" to componentType, "message" to errorMessage)

    /**
     * A null stepperStatus is written as status=null, because string templates print null.
     */
    fun trackStepperSelected(partnerType: String, stepperValue: String, stepperStatus: String?) =
        track("stepper selected", "partner" to partnerType, "value" to stepperValue, "status" to stepperStatus)

    fun trackScreenName(screenName: String) = track("screen", "name" to screenName)

    fun trackImageSelected(partnerType: String) = track("image selected", "partner" to partnerType)

    fun trackItemDetailsDismiss(partnerType: String) = track("item details dismiss", "partner" to partnerType)

    fun trackHasSeenAllergensAndAdditives(partnerType: String, availability: String) =
        track("has seen allergens and additives", "partner" to partnerType, "availability" to availability)

    /**
     * Enums print their names, for example screen=MENU type=CAMPAIGN, and a null campaign prints
     * as campaign=null.
     */
    private fun banner(title: String, screen: BannerReferralScreen, type: BannerType, campaign: String?) =
        track(title, "screen" to screen, "type" to type, "campaign" to campaign)

    /**
     * Parameters are joined with a comma and space as key=value; for example, track("screen",
     * "name" to "menu") logs "Tracking: screen name=menu". With no parameters, the line ends in
     * the event name and a trailing space.
     */
    private fun track(event: String, vararg params: Pair<String, Any?>) {
        TakeawayLog.log("Tracking: $event ${params.joinToString { "${it.first}=${it.second}" }}")
    }
}
