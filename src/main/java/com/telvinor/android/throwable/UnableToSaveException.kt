/*
 * An exception with the fixed message Unable to save and no cause.
 */
package com.telvinor.android.throwable

class UnableToSaveException : Exception("Unable to save")
