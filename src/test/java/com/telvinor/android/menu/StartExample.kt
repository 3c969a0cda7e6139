package com.telvinor.android.menu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start: runs the launcher under Robolectric with the restaurant and product named by the
 * system properties `restaurant` and `product` (default r1 and pg-iced-coffee of the sample data)
 * and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val intent = MenuActivity.intent(
            ApplicationProvider.getApplicationContext(),
            System.getProperty("restaurant", "r1"),
            System.getProperty("restaurantName", "Corner Grocery"),
            System.getProperty("product", "pg-iced-coffee")
        )
        val activity = Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get()
        waitUntil { activity.findViewById<TextView>(com.telvinor.android.menu.R.id.grocery_item_details_name).text.isNotEmpty() }
        println("The screen shows:")
        print(activity.window.decorView)
        // The promotion banner and bottom sheet are Compose content.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .forEach { node -> node.config[SemanticsProperties.Text].forEach { println("  $it") } }
    }

    private fun print(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }
}
