/*
 * Gives the app's current language as a Language value.
 */
package com.telvinor.android.domain.language.repository

import com.telvinor.android.domain.config.model.Language

interface LanguageRepository {
    fun getCurrentLanguage(): Language
}
