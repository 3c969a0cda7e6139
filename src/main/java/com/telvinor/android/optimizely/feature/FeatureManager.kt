package com.telvinor.android.optimizely.feature

import android.content.Context
import com.google.gson.Gson
import com.optimizely.ab.Optimizely
import com.telvinor.android.R
import com.telvinor.android.commonkotlin.result.TResult
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Flags, variables and experiments of the Optimizely datafile shipped in res/raw, decided for a
 * random user id kept for the install.
 */
@Singleton
class FeatureManager @Inject constructor(context: Context) {

    private val optimizely = Optimizely.builder().withDatafile(
        context.resources.openRawResource(R.raw.optimizely_datafile).bufferedReader().use { it.readText() }
    ).build()

    private val userId = context.getSharedPreferences("optimizely", Context.MODE_PRIVATE).run {
        getString(USER_ID, null) ?: UUID.randomUUID().toString().also { edit().putString(USER_ID, it).apply() }
    }

    /** Whether the flag is on for this user; [default] when the datafile has no such flag. */
    fun get(feature: Feature<*>, default: Boolean = false): TResult.Success<Boolean> = TResult.Success(
        if (optimizely.projectConfig?.featureKeyMapping?.containsKey(feature.key) == true) {
            optimizely.isFeatureEnabled(feature.key, userId)
        } else default
    )

    /**
     * The feature's variable read as [defaultValue]'s type (String, Int, Double, Boolean, else a
     * JSON variable parsed into that class); [defaultValue] when the flag or variable is missing.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getVariable(feature: Feature<*>, defaultValue: T): TResult.Success<T> {
        val key = feature.key
        val variable = feature.variable
        val value = when (defaultValue) {
            is String -> optimizely.getFeatureVariableString(key, variable, userId)
            is Int -> optimizely.getFeatureVariableInteger(key, variable, userId)
            is Double -> optimizely.getFeatureVariableDouble(key, variable, userId)
            is Boolean -> optimizely.getFeatureVariableBoolean(key, variable, userId)
            else -> optimizely.getFeatureVariableJSON(key, variable, userId)
                ?.let { Gson().fromJson(it.toString(), defaultValue.javaClass) }
        }
        return TResult.Success(value as T? ?: defaultValue)
    }

    /** Activates the experiment for this user: the variation key, or null when the user is not in it. */
    fun activate(experimentKey: String): String? = optimizely.activate(experimentKey, userId)?.key

    private companion object {
        const val USER_ID = "user_id"
    }
}
