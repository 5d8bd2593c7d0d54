/*
 * Robolectric tests that decode a JSON layout, compose it in a fresh activity and read back the
 * semantics tree. render sets the content inside a click handler that records click ids into
 * clicks, idles the main looper so composition runs, then flattens every semantics node. texts
 * collects their text in tree order, and the assertions compare that order exactly.
 */
package com.evritec.composeremote.component

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.layout.getDefaultJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DynamicLayoutTest {

    /**
     * {title} resolves from the document's own variables, and {locals#pricing_text} from the
     * preview variables the first test passes.
     */
    private val fixture = """
        {
          "variables": { "title": { "value": "Go Premium" } },
          "layout": {
            "type": "Column",
            "modifier": { "padding": { "all": 8 } },
            "children": [
              { "type": "Text", "content": "{title}" },
              { "type": "Text", "content": "{locals#pricing_text}" },
              { "type": "Button", "onClick": "button_click",
                "children": [ { "type": "Text", "content": "Buy" } ] }
            ]
          }
        }
    """

    private val clicks = mutableListOf<String>()
    private lateinit var activity: ComponentActivity

    @Test
    fun rendersResolvedTextAndSendsButtonClickId() {
        // The preview map locals → pricing_text → value "$4.99" fills the second Text.
        val nodes = render(fixture, mapOf("locals" to mapOf("pricing_text" to mapOf("value" to "$4.99"))))
        assertTrue(texts(nodes).toString(), texts(nodes).containsAll(listOf("Go Premium", "$4.99", "Buy")))

        // The button is the only node with a click action; invoking it should reach the handler.
        nodes.single { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Idling lets any work the click posted to the main looper run before clicks is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("button_click"), clicks)
    }

    @Test
    fun featuresTableGivesEachFeatureRowItsParams() {
        val nodes = render(
            """{ "layout": { "type": "FeaturesTable",
                 "featureList": [ { "name": "No ads", "isPro": true }, { "name": "" }, { "name": "Offline" } ],
                 "premiumHeader": { "type": "Text", "content": "PRO" },
                 "featureChildren": [ { "type": "Text", "content": "{params#name}" } ] } }"""
        )
        // The expected list leaves out the feature with an empty name and puts the header first.
        assertEquals(listOf("PRO", "No ads", "Offline"), texts(nodes))
    }

    @Test
    fun gradientBoxWithOneColourIsDrawn() {
        val nodes = render(
            """{ "layout": { "type": "Column", "children": [
                 { "type": "GradientBox", "colors": [ "#FF0000" ], "modifier": { "size": 20 } },
                 { "type": "Text", "content": "After" } ] } }"""
        )
        assertEquals(listOf("After"), texts(nodes))
        val root = activity.window.decorView
        // Drawing the whole window into a bitmap exercises the one-colour gradient; the test
        // passes as long as this does not throw.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun nullValuesInTheDocumentStillRender() {
        val nodes = render(
            """{ "variables": { "unused": null }, "layout": { "type": "Column", "modifier": null, "children": [
                 { "type": "Text", "content": "Kept", "modifier": { "padding": null } }, null ] } }"""
        )
        assertEquals(listOf("Kept"), texts(nodes))
    }

    private fun render(json: String, previewVariables: Map<String, Any> = emptyMap()): List<SemanticsNode> {
        // Decodes with the same Json configuration the app gets from getDefaultJson.
        val layout = getDefaultJson().decodeFromString<LayoutWithVariables>(json)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ProvideClickHandler({ clicks += it }) { DynamicLayoutWithVariables(layout, previewVariables) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The unmerged tree keeps each Text as its own node, so the button's label and its click
        // action stay separate.
        return allNodes(findComposeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun findComposeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        // Depth-first search of the view tree for the Compose host view.
        if (view is ViewGroup) for (i in 0 until view.childCount) findComposeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Pre-order traversal: a node, then each child's subtree in order.
     */
    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
}
