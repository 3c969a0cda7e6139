package com.telvinor.android.domain.promotions.model

/**
 * Represents a promotion value.
 * @param values A list of promotion values, each represented by a [Value] object.
 *               The default value is an empty list.
 */
data class PromotionValue(
    val values: List<Value> = emptyList()
) {
    /**
     * Represents a single promotion value with a country and a value.
     * @param country The country for which the promotion value applies.
     * @param value The promotion value for the given country.
     */
    data class Value(
        val country: String,
        val value: Int
    )
}
