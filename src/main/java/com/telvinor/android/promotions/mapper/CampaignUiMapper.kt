/*
 * Builds the screen-ready promotion for one screen and component type from domain promotion data.
 * mapFromDomain first picks the component. It then runs every text map through the language lookup
 * and every colour string through the parse helper, so missing or bad values become empty text or
 * null colours instead of failures. Link and dismiss settings are copied only when the component
 * has them.
 */
package com.telvinor.android.promotions.mapper

import android.graphics.Color
import com.telvinor.android.commonkotlin.mapper.UiMapper
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel.Component.ComponentType
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.promotions.model.PromotionUiModel.PersistenceType
import javax.inject.Inject

/**
 * Maps the campaign's first component of the given type that lists the screen, in the given
 * language (or the first text there is). Null when no component matches.
 */
class CampaignUiMapper @Inject constructor() : UiMapper<CampaignUiMapper.Parameters, PromotionUiModel?> {

    data class Parameters(
        val promotions: PromotionsDomainModel,
        val componentType: ComponentType,
        val screen: String,
        val language: Language
    )

    override fun mapFromDomain(domainModel: Parameters): PromotionUiModel? = with(domainModel) {
        val component = promotions.components.firstOrNull { it.type == componentType && screen in it.screens }
            ?: return null
        /**
         * Falls back to the map's first value, then to an empty string. For example, a map holding
         * only eng to Hi, asked for another iso code, gives Hi, and an empty map gives "".
         */
        fun Map<String, String>.local() = get(language.iso) ?: values.firstOrNull().orEmpty()
        fun PromotionsDomainModel.Text.ui() = PromotionUiModel.ContentText(text.local(), color.color())
        val content = component.content
        /**
         * ContentType.valueOf throws IllegalArgumentException unless the component type's name is
         * BANNER, TOGGLE or MODAL.
         */
        PromotionUiModel(
            id = component.id,
            screen = screen,
            type = PromotionUiModel.ContentType.valueOf(componentType.name),
            content = PromotionUiModel.Content(
                backgroundColor = content.backgroundColor.color(),
                closeIconColor = content.closeIconColor.color(),
                actionButton = content.actionButton?.let {
                    PromotionUiModel.ActionButton(null, it.backgroundColor.color(), it.callToAction.ui())
                },
                title = content.title.ui(),
                body = content.body.map { it.ui() },
                closeIconLabel = content.closeIconLabel.local()
            ),
            linkPolicy = component.link?.let { link ->
                PromotionUiModel.LinkType.values().firstOrNull { it.name == link.type }?.let {
                    // An unknown link type gives no link policy at all. Every {language} in the
                    // destination becomes the ISO code, so /{language}/help becomes /eng/help.
                    PromotionUiModel.LinkPolicy(it, link.destination.replace("{language}", language.iso))
                }
            },
            dismissPolicy = component.dismiss?.let {
                // Only the exact string EPHEMERAL is ephemeral; any other persistence value is
                // treated as persistent.
                PromotionUiModel.DismissPolicy(
                    dismissible = it.dismissible,
                    persistenceType = if (it.persistence == "EPHEMERAL") PersistenceType.EPHEMERAL else PersistenceType.PERSISTENT,
                    resetTimestamp = it.resetTimestamp
                )
            }
        )
    }

    /**
     * A null or unparseable string gives null, because runCatching absorbs the exception that
     * Color.parseColor throws.
     */
    private fun String?.color() = this?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
