/*
 * Declares an Experiment with String variants, identified by its fixed key.
 */
package com.telvinor.android.domain.experiments.model.optimizely

class GroceriesCategoriesLayoutSwitch : Experiment<String>("gc-66_grocery_categories_layout_switch")
