/*
 * Declares an Experiment with String variants, identified by its fixed key.
 */
package com.telvinor.android.domain.experiments.model.optimizely

class GroceriesCategoryOverview : Experiment<String>("tkand-4528_groceries_category_overview_screen")
