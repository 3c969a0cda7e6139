/*
 * Injectable class with only an injection constructor and no members.
 */
package com.telvinor.android.domain.country.usecase

import javax.inject.Inject

class GetCountry @Inject constructor()
