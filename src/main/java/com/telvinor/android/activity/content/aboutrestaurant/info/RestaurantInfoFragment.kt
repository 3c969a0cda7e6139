/*
 * Holds the restaurant info screen's dependencies, all set by field injection; none of them can be
 * read until the injector has run on the fragment.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.optimizely.usecase.IsDsaContentReportEnabled
import com.telvinor.android.optimizely.usecase.IsDsaFeeTransparencyEnabled
import javax.inject.Inject

/** The restaurant info screen; only its injected fields are part of this build. */
class RestaurantInfoFragment : Fragment() {
    @Inject
    lateinit var isDsaFeeTransparencyEnabled: IsDsaFeeTransparencyEnabled

    /**
     * AppModule binds this type to ViewModelFactory, which builds view models from Dagger's map.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var isDsaContentReportEnabled: IsDsaContentReportEnabled

    @Inject
    lateinit var textProvider: TextProvider
}
