package com.telvinor.android.domain.country.model

/** A failed backend request; [errorCode] is the backend's error code, when it gave one. */
class RequestError(val errorCode: Int? = null, message: String? = null) : Exception(message)
