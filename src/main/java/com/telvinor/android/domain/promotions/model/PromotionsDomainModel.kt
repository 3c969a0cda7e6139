package com.telvinor.android.domain.promotions.model

/**
 * The campaign held in the promotions feature variable (JSON, parsed with Gson). Texts map a
 * language's iso code (Language.iso, e.g. "eng") to the text; colours are "#RRGGBB" or "#AARRGGBB".
 */
data class PromotionsDomainModel(
    val campaignName: String = "",
    /** ISO codes of the countries the campaign runs in; empty means all. */
    val countries: List<String> = emptyList(),
    val components: List<Component> = emptyList()
) {
    data class Component(
        val id: String = "",
        val type: ComponentType? = null,
        val screens: List<String> = emptyList(),
        val content: Content = Content(),
        val link: Link? = null,
        val dismiss: Dismiss? = null
    ) {
        enum class ComponentType { BANNER, TOGGLE, MODAL }
    }

    data class Content(
        val title: Text = Text(),
        val body: List<Text> = emptyList(),
        val backgroundColor: String? = null,
        val closeIconColor: String? = null,
        val closeIconLabel: Map<String, String> = emptyMap(),
        val actionButton: ActionButton? = null
    )

    data class Text(val text: Map<String, String> = emptyMap(), val color: String? = null)

    data class ActionButton(val backgroundColor: String? = null, val callToAction: Text = Text())

    /** [type]: URL, LOCALE_URL ("{language}" in [destination] is replaced) or INTERNAL. */
    data class Link(val type: String = "", val destination: String = "")

    /** [persistence]: PERSISTENT or EPHEMERAL; [resetTimestamp] in epoch millis, 0 for never. */
    data class Dismiss(
        val dismissible: Boolean = false,
        val persistence: String = "",
        val resetTimestamp: Long? = null
    )
}
