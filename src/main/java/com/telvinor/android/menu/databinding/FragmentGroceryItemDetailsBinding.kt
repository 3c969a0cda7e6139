/*
 * Binds the grocery item details layout to typed view fields, so a fragment can reach its views
 * without looking them up itself. The private constructor takes the layout's root LinearLayout.
 * Each field initialiser then looks up one view by id under that root, once, at construction. The
 * nested skeleton layout is handed on to SkeletonGroceryItemDetailsBinding. Instances come only
 * from the companion: inflate creates the view tree and calls bind, and bind wraps a tree that
 * already exists.
 */
package com.telvinor.android.menu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.telvinor.android.menu.R

/** View binding of layout fragment_grocery_item_details (hand-written). */
class FragmentGroceryItemDetailsBinding private constructor(val root: LinearLayout) {
    /**
     * Field initialisers run in declaration order right after root is set, so each lookup sees the
     * whole inflated tree; the layout must hold every id with a view of the declared type.
     */
    val addToBasket: Button = root.findViewById(R.id.add_to_basket)
    val divider2: View = root.findViewById(R.id.divider2)
    val groceryAllergensVerified: TextView = root.findViewById(R.id.grocery_allergens_verified)
    val groceryDetailsProductAvailabilityWarning: LinearLayout = root.findViewById(R.id.grocery_details_product_availability_warning)
    val groceryDetailsProductMovWarning: LinearLayout = root.findViewById(R.id.grocery_details_product_mov_warning)
    val groceryItemDetailsAAErrorContainer: LinearLayout = root.findViewById(R.id.grocery_item_details_aa_error_container)
    val groceryItemDetailsAAErrorHeader: TextView = root.findViewById(R.id.grocery_item_details_aa_error_header)
    val groceryItemDetailsAAErrorWarningText: TextView = root.findViewById(R.id.grocery_item_details_aa_error_warning_text)
    val groceryItemDetailsAdditivesContainer: LinearLayout = root.findViewById(R.id.grocery_item_details_additives_container)
    val groceryItemDetailsAdditivesHeader: TextView = root.findViewById(R.id.grocery_item_details_additives_header)
    val groceryItemDetailsAdditivesContent: TextView = root.findViewById(R.id.grocery_item_details_additives_content)
    val groceryItemDetailsAllergenContainer: LinearLayout = root.findViewById(R.id.grocery_item_details_allergen_container)
    val groceryItemDetailsAllergenHeader: TextView = root.findViewById(R.id.grocery_item_details_allergen_header)
    val groceryItemDetailsAllergenContent: TextView = root.findViewById(R.id.grocery_item_details_allergen_content)
    val groceryItemDetailsContainer: LinearLayout = root.findViewById(R.id.grocery_item_details_container)
    val groceryItemDetailsContentsDescription: TextView = root.findViewById(R.id.grocery_item_details_contents_description)
    val groceryItemDetailsDescription: TextView = root.findViewById(R.id.grocery_item_details_description)
    val groceryItemDetailsDisclaimer: TextView = root.findViewById(R.id.grocery_item_details_disclaimer)
    val groceryItemDetailsImage: ImageView = root.findViewById(R.id.grocery_item_details_image)
    val groceryItemDetailsName: TextView = root.findViewById(R.id.grocery_item_details_name)
    val groceryItemDetailsNutritionalInfoContainer: LinearLayout = root.findViewById(R.id.grocery_item_details_nutritional_info_container)
    val groceryItemDetailsNutritionalInfoHeader: TextView = root.findViewById(R.id.grocery_item_details_nutritional_info_header)
    val groceryItemDetailsNutritionalInfoContent: TextView = root.findViewById(R.id.grocery_item_details_nutritional_info_content)
    val groceryItemDetailsPrice: TextView = root.findViewById(R.id.grocery_item_details_price)
    val groceryItemDetailsPricePerQuantity: TextView = root.findViewById(R.id.grocery_item_details_price_per_quantity)
    val groceryItemDetailsProductCount: TextView = root.findViewById(R.id.grocery_item_details_product_count)
    val groceryItemDetailsProductCountIncrease: Button = root.findViewById(R.id.grocery_item_details_product_count_increase)
    val groceryItemDetailsProductCountDecrease: Button = root.findViewById(R.id.grocery_item_details_product_count_decrease)
    val groceryItemDetailsQuantitySelector: LinearLayout = root.findViewById(R.id.grocery_item_details_quantity_selector)
    val groceryItemDetailsToolbar: Toolbar = root.findViewById(R.id.grocery_item_details_toolbar)
    val productAvailabilityWarningText: TextView = root.findViewById(R.id.product_availability_warning_text)
    val productMovWarningText: TextView = root.findViewById(R.id.product_mov_warning_text)
    val scrollContainer: NestedScrollView = root.findViewById(R.id.scroll_container)
    /**
     * Looks up the include by its own id and binds it; the skeleton binding casts that view to
     * LinearLayout, so the included layout's root must stay a LinearLayout.
     */
    val skeletonGroceryItemDetails: SkeletonGroceryItemDetailsBinding =
        SkeletonGroceryItemDetailsBinding.bind(root.findViewById(R.id.skeleton_grocery_item_details))

    companion object {
        // JvmStatic exposes inflate and bind to Java callers as static methods on the class.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGroceryItemDetailsBinding {
            // Inflates with attachToRoot false, so the call returns the layout's own root rather
            // than parent, while parent still supplies the layout params the root is inflated
            // with.
            val root = inflater.inflate(R.layout.fragment_grocery_item_details, parent, false)
            // Attaches by hand only when asked; with a null parent the root stays detached even if
            // attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        // bind needs the layout's root view: a view that is not a LinearLayout fails the cast.
        @JvmStatic
        fun bind(view: View) = FragmentGroceryItemDetailsBinding(view as LinearLayout)
    }
}
