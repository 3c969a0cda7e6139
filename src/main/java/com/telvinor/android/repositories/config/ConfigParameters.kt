package com.telvinor.android.repositories.config

import com.telvinor.android.domain.config.model.Language

/** A countries config request: its language and the Last-Modified date of the cached reply, if any. */
class ConfigParameters(
    val language: Language = Language("eng"),
    var lastModifiedDate: String? = null
)
