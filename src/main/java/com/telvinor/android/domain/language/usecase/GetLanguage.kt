/*
 * Empty injectable class: an injection constructor and nothing else.
 */
package com.telvinor.android.domain.language.usecase

import javax.inject.Inject

class GetLanguage @Inject constructor()
