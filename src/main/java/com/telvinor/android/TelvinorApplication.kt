/*
 * Sets up process-wide state at launch: the SharedPreferences-backed settings first, then the
 * Dagger graph that screens inject from.
 */
package com.telvinor.android

import android.app.Application
import com.telvinor.android.common.sharedprefs.Prefs
import com.telvinor.android.di.AppComponent
import com.telvinor.android.di.DaggerAppComponent

class TelvinorApplication : Application() {

    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Runs before the component is built, so Prefs is ready first.
        Prefs.init(this)
        component = DaggerAppComponent.factory().create(this)
    }
}
