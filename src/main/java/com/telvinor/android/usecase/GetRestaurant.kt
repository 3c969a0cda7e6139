package com.telvinor.android.usecase

import javax.inject.Inject

/** The selected restaurant; only its construction is part of this build. */
class GetRestaurant @Inject constructor()
