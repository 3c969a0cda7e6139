/*
 * Gives each text key a compile-time constant, nested by the segments of its dotted path, so code
 * can write T.menu.info.aa_deposit instead of a raw string. A constant's value must spell its full
 * path exactly, case included, because TextProviderImpl looks the string up in the loaded map and
 * returns the key itself on a miss. Object and constant names copy each key segment as it is
 * written.
 */
package com.telvinor.android.common

/** Text keys: each leaf holds its own dotted path, the key [TextProvider.get] looks up. */
object T {
    /**
     * Groups the keys whose first segment is accessibility; the nesting only builds names and
     * holds no state.
     */
    object accessibility {
        object basket {
            /**
             * A new key goes in the object that matches its path, with a value that repeats every
             * enclosing object name, here accessibility.basket.
             */
            const val change_product_quantity_to_zero = "accessibility.basket.change_product_quantity_to_zero"
            const val decrease_product_quantity = "accessibility.basket.decrease_product_quantity"
            const val increase_product_quantity = "accessibility.basket.increase_product_quantity"
            const val product = "accessibility.basket.product"
        }

        object general {
            const val close_button = "accessibility.general.close_button"
        }
    }

    object basket {
        object basket_2 {
            const val delivery_between = "basket.basket_2.delivery_between"
            const val delivery_until = "basket.basket_2.delivery_until"
            const val free = "basket.basket_2.free"
        }
    }

    object foodtracker {
        object popup {
            const val mail_body = "foodtracker.popup.mail_body"
        }
    }

    object groceries {
        /**
         * The object name keeps the key's capital I; writing it lower-case in the string would
         * miss the text and show the raw key instead.
         */
        object Item_detail_sheet {
            /**
             * The upper-case AA here and the lower-case aa in menu.info are different keys, looked
             * up separately.
             */
            const val AA_not_available_error = "groceries.Item_detail_sheet.AA_not_available_error"
            const val add_to_basket_button = "groceries.Item_detail_sheet.add_to_basket_button"
            const val additives_allergens_title = "groceries.Item_detail_sheet.additives_allergens_title"
            /**
             * The spelling saftey is part of the key and must match the text file letter for
             * letter.
             */
            const val disclaimer_food_saftey = "groceries.Item_detail_sheet.disclaimer_food_saftey"
            const val out_of_stock_button = "groceries.Item_detail_sheet.out_of_stock_button"
        }
    }

    object menu {
        object age_restriction {
            const val consent_no = "menu.age_restriction.consent_no"
            const val consent_question = "menu.age_restriction.consent_question"
            const val consent_yes = "menu.age_restriction.consent_yes"
        }

        object info {
            const val aa_additives = "menu.info.aa_additives"
            const val aa_alcohol = "menu.info.aa_alcohol"
            const val aa_allergens = "menu.info.aa_allergens"
            const val aa_caffeine = "menu.info.aa_caffeine"
            const val aa_caffeine_basic = "menu.info.aa_caffeine_basic"
            const val aa_deposit = "menu.info.aa_deposit"
            const val aa_email_subject = "menu.info.aa_email_subject"
            const val aa_price_per_litre = "menu.info.aa_price_per_litre"
            /**
             * The pickup form is a separate key; get never falls back from one key to another, so
             * each variant needs its own text.
             */
            const val aa_price_per_litre_pickup = "menu.info.aa_price_per_litre_pickup"
            const val above_amount = "menu.info.above_amount"
            const val allergens_verified_by_restaurant = "menu.info.allergens_verified_by_restaurant"
            const val delivery_fee_over = "menu.info.delivery_fee_over"
            const val disclaimer_cs_name = "menu.info.disclaimer_cs_name"
            const val nutrition_title = "menu.info.nutrition_title"
            const val price_per_kg_delivery = "menu.info.price_per_kg_delivery"
            const val price_per_kg_pickup = "menu.info.price_per_kg_pickup"
            const val smiley_rating = "menu.info.smiley_rating"
            const val vol_in_litre = "menu.info.vol_in_litre"
            const val weight_volume_in_gram = "menu.info.weight_volume_in_gram"
        }

        object menu_2 {
            const val minimum_exclusion = "menu.menu_2.minimum_exclusion"
            const val product_available_time = "menu.menu_2.product_available_time"
        }
    }

    object takeaway {
        object sidebar {
            const val email_client_selector = "takeaway.sidebar.email_client_selector"
            const val mail_subject_case = "takeaway.sidebar.mail_subject_case"
        }
    }
}
