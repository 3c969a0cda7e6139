package com.telvinor.android.common.sharedprefs

import android.content.Context
import android.content.SharedPreferences

/** App settings in SharedPreferences; [init] must run (from the Application) before any use. */
object Prefs {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    class StringPref(private val key: String) {
        fun get(default: String): String = prefs.getString(key, default) ?: default

        fun save(value: String) = prefs.edit().putString(key, value).apply()
    }

    object App {
        val preferredCountryCode = StringPref("preferred_country_code")
    }
}
