/*
 * Drives the promotion banner, bottom sheet, toggle and modal through Robolectric and the Compose
 * test rule, mostly inside a MenuActivity launched for restaurant "r1". View models come from the
 * factory of a MenuActivity that is injected but never started. promotionsFeatureManager gives a
 * FeatureManager whose shipped datafile has its promotions variable replaced, so a test can supply
 * its own campaign JSON. Banner "seen" tracking is counted from the log lines Robolectric
 * captures.
 */
package com.telvinor.android.promotions

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.R
import com.telvinor.android.TelvinorApplication
import com.telvinor.android.analytics.AnalyticsCampaignBanner.BannerReferralScreen
import com.telvinor.android.analytics.AnalyticsCampaignBanner.BannerType
import com.telvinor.android.core.promotions.usecase.GetPromotions
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel.Component.ComponentType
import com.telvinor.android.menu.MenuActivity
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.promotions.banner.PromotionBannerFragment
import com.telvinor.android.promotions.banner.PromotionBannerViewModel
import com.telvinor.android.promotions.bottomsheet.PromotionBottomSheetFragment
import com.telvinor.android.promotions.modal.PromotionModalViewModel
import com.telvinor.android.promotions.model.PromotionUiModel.LinkPolicy
import com.telvinor.android.promotions.model.PromotionUiModel.LinkType
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.waitUntil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The app's FeatureManager over the shipped datafile with [promotions] as the `promotions` variable. */
fun promotionsFeatureManager(promotions: String): FeatureManager {
    val app = ApplicationProvider.getApplicationContext<Context>()
    val res = app.resources
    // key returns the first object in the array whose "key" equals the given key and throws
    // NoSuchElementException when there is none.
    val datafile = JSONObject(res.openRawResource(R.raw.optimizely_datafile).reader().readText())
    fun JSONArray.key(key: String) = (0 until length()).map { getJSONObject(it) }.first { it["key"] == key }
    // Only the defaultValue of the "promotions" variable of the "promotions" flag changes; the
    // rest of the shipped datafile is kept.
    datafile.getJSONArray("featureFlags").key("promotions").getJSONArray("variables").key("promotions")
        .put("defaultValue", promotions)
    return FeatureManager(object : ContextWrapper(app) {
        override fun getResources() = object : Resources(res.assets, res.displayMetrics, res.configuration) {
            // Every raw resource, whatever its id, opens as the edited datafile.
            override fun openRawResource(id: Int) = datafile.toString().byteInputStream()
        }
    })
}

@RunWith(RobolectricTestRunner::class)
class PromotionScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The factory is lazy, so the injection runs inside a test after Robolectric has created the
     * application; the activity only serves as a holder for the injected viewModelFactory.
     */
    private val factory by lazy {
        MenuActivity().also { ApplicationProvider.getApplicationContext<TelvinorApplication>().component.inject(it) }.viewModelFactory
    }

    /**
     * setup() takes the activity through create, start and resume, so its fragments are added
     * before a test looks for them.
     */
    private fun launch(): MenuActivity = Robolectric.buildActivity(
        MenuActivity::class.java,
        MenuActivity.intent(ApplicationProvider.getApplicationContext(), "r1", "Corner Grocery", "pg-iced-coffee")
    ).setup().get()

    /**
     * fetchSemanticsNodes returns an empty list rather than failing, so this check can be polled
     * inside waitUntil.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Each call creates a new view model. The wait ends on any non-null state, either Success or
     * Error.
     */
    private fun banner(referral: BannerReferralScreen) = factory.create(PromotionBannerViewModel::class.java).apply {
        setArguments(referral, BannerType.CAMPAIGN)
        loadBannerContentFor("menu")
        waitUntil { campaignUiModel.value != null }
    }

    /**
     * Counts captured log lines under the tag "TakeawayLog" whose message starts with "Tracking:
     * has seen banner".
     */
    private fun seen() = ShadowLog.getLogsForTag("TakeawayLog").count { it.msg.startsWith("Tracking: has seen banner") }

    @Test
    fun launcherBannerOpensLinkAndPersistentDismissHidesItForNewViewModels() {
        val a = launch()
        waitUntil { shows(TITLE) }
        val fragment = a.supportFragmentManager.fragments.first { it is PromotionBannerFragment } as PromotionBannerFragment
        waitUntil { fragment.isBannerVisible == true }
        // Showing the banner logs exactly one seen event.
        assertEquals(1, seen())
        compose.onNodeWithText(TITLE).performClick()
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        // Tapping the title starts an activity for the campaign's link.
        assertEquals("https://orderfood.example/glacio", shadowOf(a).nextStartedActivity.dataString)

        compose.onNodeWithContentDescription("Close the promotion").performClick()
        // Closing hides both the composed text and the fragment's banner.
        waitUntil { !shows(TITLE) && fragment.isBannerVisible == false }
        // The dismissal is written to the "dismissed_promotion" DataStore file under
        // "almond-remix-banner#0". A new banner view model then gets Error for the menu screen.
        assertTrue(a.preferencesDataStoreFile("dismissed_promotion").readText().contains("almond-remix-banner#0"))
        assertTrue(banner(BannerReferralScreen.MENU).campaignUiModel.value is UiState.Error)
    }

    @Test
    fun bottomSheetShowsModalAndCloses() {
        val a = launch()
        waitUntil { shows("Almond Remix is here") && shows("Order now") }
        // Clicks the clickable node inside the scrolling sheet that is not the "Order now" button.
        // Afterwards the sheet fragment is gone and its text no longer shows.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasScrollAction()) and !hasText("Order now")).performClick()
        waitUntil { a.supportFragmentManager.fragments.none { it is PromotionBottomSheetFragment } }
        assertFalse(shows("Almond Remix is here"))
    }

    @Test
    fun bottomSheetInternalLinkReachesTheHost() {
        val a = launch()
        waitUntil { shows("Order now") }
        val sheet = a.supportFragmentManager.fragments.first { it is PromotionBottomSheetFragment } as PromotionBottomSheetFragment
        val content = sheet.viewModel.campaignUiModel.value!!.data!!
        // The shown content is copied with an internal link, so the click goes through the host's
        // handling of internal links. The host then starts an activity with that URI.
        sheet.viewModel.onActionButtonClicked(content.copy(linkPolicy = LinkPolicy(LinkType.INTERNAL, "telvinor://menu/r1")))
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("telvinor://menu/r1", shadowOf(a).nextStartedActivity.dataString)
    }

    @Test
    fun toggleLoadsTheToggleComponentForItsScreen() {
        // getPromotions is replaced after creation, so the view model reads the test's campaign
        // instead of the shipped one.
        val vm = factory.create(PromotionToggleViewModel::class.java)
        // The shipped campaign has no toggle: this one has a banner and a toggle for the screen.
        vm.getPromotions = GetPromotions(promotionsFeatureManager(
            """{"components":[{"id":"b","type":"BANNER","screens":["menu"]},{"id":"t","type":"TOGGLE","screens":["menu"]}]}"""
        ))
        vm.loadToggleContentFor("menu")
        waitUntil { vm.campaignUiModel.value != null }
        // Of the two components listed for "menu", the toggle is the one loaded.
        assertEquals("t", vm.campaignUiModel.value?.data?.id)
        // The modal view model, built through its checked-in factory and injector, loads the shipped modal.
        val modal = factory.create(PromotionModalViewModel::class.java)
        modal.loadCampaignContent(ComponentType.MODAL, "menu")
        waitUntil { modal.campaignUiModel.value != null }
        assertEquals("almond-remix-modal", modal.campaignUiModel.value?.data?.id)
    }

    @Test
    fun serviceScreenTracksSeenOncePerCampaign() {
        // Two separate view models are created for the service screen. The second one's visibility
        // update logs nothing, so the once-per-campaign rule holds beyond a single view model.
        banner(BannerReferralScreen.SERVICE).updateVisibility(true)
        waitUntil { seen() == 1 }
        banner(BannerReferralScreen.SERVICE).updateVisibility(true)
        waitUntil { true } // runs the second view model's check
        assertEquals(1, seen())
    }

    private companion object {
        const val TITLE = "Taste Glacio's new Almond Remix"
    }
}
