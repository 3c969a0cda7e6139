/*
 * Checks the string form of a dismissal: the id and timestamp are joined by '#' and read back to
 * an equal model, while null, empty and whitespace-only strings map to null.
 */
package com.telvinor.android.local.promotions.mapper

import com.telvinor.android.data.promotions.model.DismissedPromotionDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DismissedPromotionLocalMapperTest {

    @Test
    fun storesIdHashTimestampAndReadsBlankAsNone() {
        val mapper = DismissedPromotionLocalMapper()
        val model = DismissedPromotionDataModel("almond-remix-banner", 1_700_000_000_000)
        assertEquals("almond-remix-banner#1700000000000", mapper.mapToEntity(model))
        assertEquals(model, mapper.mapToData(mapper.mapToEntity(model)))
        listOf(null, "", "  ").forEach { assertNull(mapper.mapToData(it)) }
    }
}
