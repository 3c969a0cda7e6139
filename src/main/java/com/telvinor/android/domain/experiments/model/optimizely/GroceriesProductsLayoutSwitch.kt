/*
 * Declares an Experiment with String variants, identified by its fixed key.
 */
package com.telvinor.android.domain.experiments.model.optimizely

class GroceriesProductsLayoutSwitch : Experiment<String>("gc-66_grocery_products_layout_switch")
