/*
 * Builds the delivery info shown on the menu: the minimum order value, the delivery cost text,
 * per-range labels and an optional service fee. mapFromDomain returns null unless the order mode
 * is delivery and delivery details exist, and it formats every amount with asCurrencyString for
 * the given country and language. getDeliveryCostLabel supplies the range labels and
 * getDeliveryCostText supplies the costs, both filling placeholders in TextProvider strings.
 * FeeUiMapper handles the service fee.
 */
package com.telvinor.android.menu.uimapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.commonkotlin.mapper.UiMapper
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.deliveryarea.model.DeliveryDetails
import com.telvinor.android.domain.fee.FeeType
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.domain.ordermode.OrderMode.DELIVERY
import com.telvinor.android.domain.restaurant.model.Fee
import com.telvinor.android.menu.uimodel.DeliveryInfoUiModel

import java.math.BigDecimal
import java.math.BigDecimal.ZERO

import javax.inject.Inject

class DeliveryInfoUiMapper @Inject constructor(
    private val textProvider: TextProvider,
    private val feeUiMapper: FeeUiMapper
) : UiMapper<DeliveryInfoUiMapper.Parameters, DeliveryInfoUiModel?> {

    /**
     * Holds all inputs for one mapping. fees may contain several types, but only SERVICE_FEE is
     * read.
     */
    data class Parameters(
        val deliveryDetails: DeliveryDetails?,
        val fees: Set<Fee>,
        val orderMode: OrderMode,
        val country: Country,
        val language: Language
    )

    override fun mapFromDomain(domainModel: Parameters): DeliveryInfoUiModel? {
        if (domainModel.orderMode != DELIVERY || domainModel.deliveryDetails == null) {
            return null
        }
        val deliveryDetails = domainModel.deliveryDetails
        val minimumOrderValueText = asCurrencyString(
            deliveryDetails.minimumOrderValue,
            domainModel.country,
            domainModel.language
        )
        /**
         * A single summary cost text is made only when there is exactly one range and that range
         * gets no label. For example, one range with min 0, max 0 and cost 2.50 yields the
         * formatted 2.50. If the range has a label, or there are several ranges, the text stays
         * null.
         */
        val singleCostRange = deliveryDetails.deliveryCostRanges.singleOrNull()
        var deliveryCostText:  String? = null;
        if (singleCostRange != null){
            val textLabel = getDeliveryCostLabel(
                singleCostRange.minimumOrderValue,
                singleCostRange.maximumOrderValue,
                domainModel.country,
                domainModel.language
            )
            if(textLabel == null)
                deliveryCostText =  getDeliveryCostText(
                    singleCostRange.deliveryCost,
                    domainModel.country,
                    domainModel.language
                )
        }
        /**
         * Each range becomes a (label, cost) pair in input order. The label is null when the range
         * bounds match none of the cases below.
         */
        val deliveryCostRanges = deliveryDetails.deliveryCostRanges.map {
            getDeliveryCostLabel(
                it.minimumOrderValue,
                it.maximumOrderValue,
                domainModel.country,
                domainModel.language
            ) to getDeliveryCostText(it.deliveryCost, domainModel.country, domainModel.language)
        }
        /**
         * Only the first service fee found is used, and without one serviceFeeInfo is null.
         */
        val serviceFee = domainModel.fees.find { it.type == FeeType.SERVICE_FEE }
        val serviceFeeInfo = serviceFee?.let {
            feeUiMapper.mapFromDomain(
                FeeUiMapper.Parameters(
                    amount = it.value,
                    country = domainModel.country,
                    language = domainModel.language
                )
            )
        }
        return DeliveryInfoUiModel(
            minimumOrderValueText = minimumOrderValueText,
            deliveryCostText = deliveryCostText,
            deliveryCostRanges = deliveryCostRanges,
            serviceFeeInfo = serviceFeeInfo
        )
    }

    /**
     * Bounds are compared with compareTo, so 0 and 0.00 both count as zero, which BigDecimal
     * equals would not do. A zero maximum acts as an open upper bound.
     */
    private fun getDeliveryCostLabel(
        minimumOrderValue: BigDecimal,
        maximumOrderValue: BigDecimal,
        country: Country,
        language: Language
    ): String? {
        return when {
            // For example, min 0 and max 15 fill the until text with 15 in local currency.
            minimumOrderValue.compareTo(ZERO) == 0 && maximumOrderValue.compareTo(ZERO) > 0 -> {
                textProvider
                    .get(T.basket.basket_2.delivery_until)
                    .replace(
                        oldValue = "\$costs",
                        newValue = asCurrencyString(maximumOrderValue, country, language)
                    )
            }
            // For example, min 10 and max 20 give the between text with both amounts filled in.
            minimumOrderValue.compareTo(ZERO) > 0 && maximumOrderValue.compareTo(ZERO) > 0 -> {
                textProvider
                    .get(T.basket.basket_2.delivery_between)
                    .replace(
                        oldValue = "\$min",
                        newValue = asCurrencyString(minimumOrderValue, country, language)
                    )
                    .replace(
                        oldValue = "\$max",
                        newValue = asCurrencyString(maximumOrderValue, country, language)
                    )
            }
            minimumOrderValue.compareTo(ZERO) > 0 && maximumOrderValue.compareTo(ZERO) == 0 -> {
                textProvider
                    .get(T.menu.info.above_amount)
                    .replace(
                        oldValue = "\$amount",
                        newValue = asCurrencyString(minimumOrderValue, country, language)
                    )
            }
            else -> {
                // Both bounds zero, or any negative bound, produce no label.
                null
            }
        }
    }

    /**
     * A zero cost at any scale shows the free text instead of a formatted amount.
     */
    private fun getDeliveryCostText(
        deliveryCost: BigDecimal,
        country: Country,
        language: Language
    ) = if (deliveryCost.compareTo(ZERO) == 0) {
        textProvider.get(T.basket.basket_2.free)
    } else {
        asCurrencyString(deliveryCost, country, language)
    }
}
