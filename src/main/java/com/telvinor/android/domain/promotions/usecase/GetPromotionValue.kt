/*
 * Empty injectable class with only an injection constructor.
 */
package com.telvinor.android.domain.promotions.usecase

import javax.inject.Inject

class GetPromotionValue @Inject constructor()
