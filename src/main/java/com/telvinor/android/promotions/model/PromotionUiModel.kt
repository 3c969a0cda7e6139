/*
 * Holds the screen-ready form of a promotion, as CampaignUiMapper builds it: a content block of
 * texts and parsed colours, plus optional link and dismiss rules. The nested types are plain
 * values with no behaviour.
 */
package com.telvinor.android.promotions.model

import androidx.annotation.DrawableRes

/**
 * One campaign content for one screen. Colours are ARGB ints.
 */
data class PromotionUiModel(
    val id: String,
    val screen: String,
    val type: ContentType,
    val content: Content,
    val linkPolicy: LinkPolicy? = null,
    val dismissPolicy: DismissPolicy? = null
) {
    /**
     * CampaignUiMapper looks these up by the domain component type's name, so the names must match
     * it.
     */
    enum class ContentType { BANNER, TOGGLE, MODAL }

    enum class LinkType { URL, LOCALE_URL, INTERNAL }

    enum class PersistenceType { EPHEMERAL, PERSISTENT }

    data class LinkPolicy(val linkType: LinkType, val destination: String)

    /**
     * resetTimestamp stays null when the domain dismiss settings carry none.
     */
    data class DismissPolicy(
        val dismissible: Boolean,
        val persistenceType: PersistenceType,
        val resetTimestamp: Long? = null
    )

    /**
     * CampaignUiMapper never sets backgroundIcon or icon, so they stay null on mapped promotions.
     */
    data class Content(
        val backgroundColor: Int? = null,
        @DrawableRes val backgroundIcon: Int? = null,
        val closeIconColor: Int? = null,
        val actionButton: ActionButton? = null,
        val title: ContentText,
        val body: List<ContentText> = emptyList(),
        @DrawableRes val icon: Int? = null,
        val closeIconLabel: String = ""
    )

    data class ActionButton(@DrawableRes val icon: Int?, val backgroundColor: Int?, val callToAction: ContentText)

    data class ContentText(val text: String, val color: Int? = null)
}
