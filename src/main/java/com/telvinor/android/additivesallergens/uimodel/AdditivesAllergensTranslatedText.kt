package com.telvinor.android.additivesallergens.uimodel

import com.telvinor.android.common.TextProviderImpl

/** The text of an additive or allergen code: the text of key `additives_allergens.<code>`, else the code. */
class AdditivesAllergensTranslatedText(private val code: String) {
    fun getText(): String {
        val key = "additives_allergens.$code"
        return TextProviderImpl.get(key).takeIf { it != key } ?: code
    }
}
