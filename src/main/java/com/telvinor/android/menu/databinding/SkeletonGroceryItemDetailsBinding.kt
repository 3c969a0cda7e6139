/*
 * Binds the skeleton layout that the details binding includes, exposing only its root
 * LinearLayout; inflate creates the tree and bind wraps an existing one.
 */
package com.telvinor.android.menu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telvinor.android.menu.R

/** View binding of layout skeleton_grocery_item_details (hand-written). */
class SkeletonGroceryItemDetailsBinding private constructor(val root: LinearLayout) {
    /** The layout's root; an include's id replaces its id. */
    val groceryDetailsSkeleton: LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SkeletonGroceryItemDetailsBinding {
            // Same steps as the details binding: inflate detached, then attach only when asked.
            val root = inflater.inflate(R.layout.skeleton_grocery_item_details, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = SkeletonGroceryItemDetailsBinding(view as LinearLayout)
    }
}
