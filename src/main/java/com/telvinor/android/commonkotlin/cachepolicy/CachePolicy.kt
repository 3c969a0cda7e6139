package com.telvinor.android.commonkotlin.cachepolicy

/** [Type.ALWAYS] uses a cached value when there is one; [Type.NEVER] always asks the source. */
data class CachePolicy(val type: Type) {
    enum class Type { ALWAYS, NEVER }
}
