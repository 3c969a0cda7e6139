package com.telvinor.android.domain.menu.model

import com.telvinor.android.domain.additivesallergens.AdditivesAllergens
import com.telvinor.android.domain.ordermode.OrderMode
import java.io.Serializable
import java.math.BigDecimal
import java.util.Calendar

/** A menu product with its category and the size sold by default. */
data class ProductGroup(
    val id: String,
    val name: String,
    val description: String?,
    val imagePath: String?,
    val isAvailable: Boolean,
    val category: Category,
    val defaultSize: Size
) : Serializable {

    data class Size(
        val id: String,
        override val title: String,
        val deliveryPrice: BigDecimal,
        val pickupPrice: BigDecimal,
        val inStock: Boolean,
        val isExcludedFromMinCost: Boolean,
        val foodInformation: FoodInformation?,
        val additivesAllergens: AdditivesAllergens?,
        override val nutritionFacts: String?
    ) : ProductAdditivesAllergensProvider, Serializable {
        /** A size is a product of its own: its product id is its id. */
        override val productId: String get() = id
        override val prefetchedAdditivesAllergens: AdditivesAllergens? get() = additivesAllergens

        /** The delivery price for delivery, the pickup price for pickup and dine-in. */
        fun getPrice(orderMode: OrderMode): BigDecimal =
            if (orderMode == OrderMode.DELIVERY) deliveryPrice else pickupPrice
    }

    /** [orderTimes] maps a day of the week (Calendar.DAY_OF_WEEK, 1 = Sunday) to the times it can be ordered. */
    data class Category(
        val id: String,
        val name: String,
        val orderTimes: Map<Int, List<TimeSpan>>?
    ) : Serializable {
        data class TimeSpan(val from: String, val to: String) : Serializable

        /** The order times of [day]'s weekday, as "10:00 - 14:00, 17:00 - 22:00"; null when not limited that day. */
        fun getOrderTimesStringForWeekDay(day: Calendar): String? =
            orderTimes?.get(day.get(Calendar.DAY_OF_WEEK))?.joinToString(", ") { "${it.from} - ${it.to}" }
    }
}
