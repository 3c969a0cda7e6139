/*
 * Maps one domain model to its UI form; the input is contravariant and the output covariant.
 */
package com.telvinor.android.commonkotlin.mapper

interface UiMapper<in I, out O> {
    fun mapFromDomain(domainModel: I): O
}
