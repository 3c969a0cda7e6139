/*
 * Adds an additionId to the AdditivesAllergensProvider contract for implementers.
 */
package com.telvinor.android.domain.menu.model

interface AdditionAdditivesAllergensProvider : AdditivesAllergensProvider {
    val additionId: String
}
