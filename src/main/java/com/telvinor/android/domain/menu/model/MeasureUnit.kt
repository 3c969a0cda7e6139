/*
 * Units in which food information amounts and per-unit prices are given.
 */
package com.telvinor.android.domain.menu.model

enum class MeasureUnit { LITER, KILOGRAM }
