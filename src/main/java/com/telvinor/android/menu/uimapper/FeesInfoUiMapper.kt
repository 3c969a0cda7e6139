/*
 * Builds the fee-information UI model from the menu, restaurant, delivery details, order mode,
 * country and language, or returns null when no fee block should be shown. mapFromDomain reads the
 * fee-transparency flag once and applies one of two rule sets. Both rule sets pass delivery
 * details through getDeliveryInfoUiModel, which labels each cost range with getDeliveryCostLabel
 * and prices it with getDeliveryCostText. Service fee amounts are formatted by the injected
 * FeeUiMapper.
 */
package com.telvinor.android.menu.uimapper

import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.asCurrencyString
import com.telvinor.android.commonkotlin.mapper.UiMapper
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.deliveryarea.model.DeliveryDetails
import com.telvinor.android.domain.fee.FeeType
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.domain.restaurant.model.Restaurant
import com.telvinor.android.menu.uimodel.DeliveryInfoUiModel
import com.telvinor.android.menu.uimodel.FeesInfoUiModel
import com.telvinor.android.optimizely.usecase.IsDsaFeeTransparencyEnabled

import java.math.BigDecimal

import javax.inject.Inject

class FeesInfoUiMapper @Inject constructor(
    private val textProvider: TextProvider,
    private val feeUiMapper: FeeUiMapper,
    private val isDsaFeeTransparencyEnabled: IsDsaFeeTransparencyEnabled
) : UiMapper<FeesInfoUiMapper.Parameters, FeesInfoUiModel?> {

    override fun mapFromDomain(domainModel: Parameters): FeesInfoUiModel? {
        // With the flag on, every mode except DINE_IN gets a model, though its parts may all be
        // empty. With the flag off, only DELIVERY, and PICKUP in FR, get one.
        return if (isDsaFeeTransparencyEnabled.execute().value) {
        when (domainModel.orderMode) {
            OrderMode.DINE_IN -> null
            else -> {
                // Get delivery info
                val showDelivery = domainModel.orderMode == OrderMode.DELIVERY && domainModel.deliveryDetails != null
                // Delivery info is built only for DELIVERY with non-null details, so PICKUP gets
                // no delivery block.
                val deliveryModel = if (showDelivery) getDeliveryInfoUiModel(domainModel.deliveryDetails,
                    domainModel.country, domainModel.language) else null

                // get service fee
                val serviceFee = if (domainModel.country.isoCode == "CH") {
                    // for CH only transaction costs should be displayed
                    if (domainModel.restaurant?.transactionCosts.isNullOrEmpty()) {
                        // In CH the service fee is the fixed string "chServiceFee" rather than a
                        // formatted amount. It is set only when the restaurant lists transaction
                        // costs, and a null restaurant counts as having none.
                        null
                    } else {
                        "chServiceFee"
                    }
                } else {
                    // Only the first fee that is both a SERVICE_FEE and for the current order mode
                    // is used. Any later matches are ignored.
                    domainModel.restaurant?.fees?.firstOrNull {
                        it.type == FeeType.SERVICE_FEE && it.orderMode == domainModel.orderMode
                    }?.let { fee ->
                        feeUiMapper.mapFromDomain(FeeUiMapper.Parameters(fee.value, domainModel.country, domainModel.language))
                    }
                }

                // get bag fee and transaction cost flags
                val shouldDisplayMenuBagFees = domainModel.menu?.plasticBag != null
                // CH is excluded here because in CH the transaction costs already surface through
                // serviceFee above.
                val shouldDisplayTransactionCosts = domainModel.restaurant?.transactionCosts?.isNotEmpty() == true && domainModel.country.isoCode != "CH"

                // Bag fees and transaction costs are set only in this branch. The flag-off
                // constructions below leave them at FeesInfoUiModel's defaults.
                FeesInfoUiModel(
                    deliveryInfoUiModel = deliveryModel,
                    serviceFee = serviceFee,
                    shouldDisplayMenuBagFees = shouldDisplayMenuBagFees,
                    shouldDisplayTransactionCosts = shouldDisplayTransactionCosts)
            }
        }
        } else if (domainModel.orderMode == OrderMode.DELIVERY &&
            (domainModel.deliveryDetails != null || domainModel.country.isoCode == "FR")) {
            // In FR the delivery block is shown even when deliveryDetails is null.
            // getDeliveryInfoUiModel then returns a model whose fields are all null.
            FeesInfoUiModel(
                deliveryInfoUiModel = getDeliveryInfoUiModel(
                    domainModel.deliveryDetails,
                    domainModel.country, domainModel.language
                ),
                serviceFee = domainModel.restaurant?.fees?.firstOrNull {
                    // Unlike the flag-on path, the fee's order mode is not checked, so a pickup
                    // service fee can appear for delivery.
                    it.type == FeeType.SERVICE_FEE
                }?.let { fee ->
                    feeUiMapper.mapFromDomain(FeeUiMapper.Parameters(fee.value, domainModel.country, domainModel.language))
                }
            )
        } else if (domainModel.orderMode == OrderMode.PICKUP && domainModel.country.isoCode == "FR") {
            // FR pickup shows only the service fee and never delivery info.
            FeesInfoUiModel(
                deliveryInfoUiModel = null,
                serviceFee = domainModel.restaurant?.fees?.firstOrNull {
                    it.type == FeeType.SERVICE_FEE
                }?.let { fee ->
                    feeUiMapper.mapFromDomain(FeeUiMapper.Parameters(fee.value, domainModel.country, domainModel.language))
                }
            )
        } else null
    }

    private fun getDeliveryInfoUiModel(deliveryDetails: DeliveryDetails?, country: Country, language: Language): DeliveryInfoUiModel {
        // This is null when details or their minimum order value are null.
        val minimumOrderValue = deliveryDetails?.minimumOrderValue?.asCurrencyString(country, language)
        // A single summary cost is produced only when there is exactly one range and that range
        // has no label. For example, one range 0–0 costing 2.50 gives "2.50" formatted. Two
        // ranges, or one range 0–15, give null, because singleOrNull rejects the first and the
        // label is non-null for the second.
        val deliveryCost = deliveryDetails?.deliveryCostRanges
                ?.singleOrNull()
                ?.run { if (getDeliveryCostLabel(this.minimumOrderValue, maximumOrderValue, country, language) == null) {
               getDeliveryCostText(this.deliveryCost, country, language)}
            else null
        }
        // Every range becomes a label-to-cost pair, where the label may be null.
        return DeliveryInfoUiModel(
                minimumOrderValueText = minimumOrderValue,
                deliveryCostText = deliveryCost,
                deliveryCostRanges = deliveryDetails?.deliveryCostRanges
                ?.map { getDeliveryCostLabel(it.minimumOrderValue, it.maximumOrderValue, country, language) to
                    getDeliveryCostText(it.deliveryCost, country, language) }
        )
    }

    private fun getDeliveryCostLabel(minimumOrderValue: BigDecimal, maximumOrderValue: BigDecimal, country: Country, language: Language): String? {
        return when {
            // compareTo is used so that 0.00 counts as zero, since BigDecimal.equals also compares
            // scale. For example, min 0 and max 15 gives the "until" text with $costs replaced by
            // 15 formatted.
            minimumOrderValue.compareTo(BigDecimal.ZERO) == 0 && maximumOrderValue > BigDecimal.ZERO  ->
                textProvider.get(T.basket.basket_2.delivery_until)
                    .replace(
                        "\$costs",
                        maximumOrderValue.asCurrencyString(country, language)
                    )
            // The flag is read again on each call. When it is on, a bounded range shows as a plain
            // "min - max".
            minimumOrderValue > BigDecimal.ZERO && maximumOrderValue > BigDecimal.ZERO -> if (isDsaFeeTransparencyEnabled.execute().value) {
                "${minimumOrderValue.asCurrencyString(country, language)} - ${maximumOrderValue.asCurrencyString(country, language)}"
            } else {
                textProvider.get(T.basket.basket_2.delivery_between).replace(
                    "\$min", minimumOrderValue.asCurrencyString(country, language)
                ).replace("\$max", maximumOrderValue.asCurrencyString(country, language)
                )
            }
            // A range with a positive minimum and a zero maximum is open-ended. Both zero, or any
            // negative bound, falls through to null.
            minimumOrderValue > BigDecimal.ZERO && maximumOrderValue.compareTo(BigDecimal.ZERO) == 0 -> if (isDsaFeeTransparencyEnabled.execute().value) {
                textProvider.get(T.menu.info.delivery_fee_over).replace(
                    "\$amount", minimumOrderValue.asCurrencyString(country, language))
            } else {
                textProvider.get(T.menu.info.above_amount).replace(
                    "\$amount", minimumOrderValue.asCurrencyString(country, language))
            }
            else -> null
        }
    }

    private fun getDeliveryCostText(deliveryCost: BigDecimal, country: Country, language: Language) = when {
        // A cost of 0.00 also shows the "free" text.
        deliveryCost.compareTo(BigDecimal.ZERO) == 0 -> textProvider.get(T.basket.basket_2.free)
        else -> deliveryCost.asCurrencyString(country, language)
    }

    /**
     * restaurant and menu may be null. A null restaurant gives no service fee and no transaction
     * costs.
     */
    data class Parameters(
        val menu: Menu?,
        val restaurant: Restaurant?,
        val deliveryDetails: DeliveryDetails?,
        val orderMode: OrderMode,
        val country: Country,
        val language: Language,
    )
}
