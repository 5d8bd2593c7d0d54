/*
 * Runs PremiumHelper's server-driven paywall against a local HTTP server. The layout JSON is
 * fetched and rendered by ServerDrivenActivity as Compose UI, and its close button finishes the
 * activity. A missing localized layout falls back to the English one. startServer binds the server
 * to a free loopback port and records every request path. It then sets the PH_PAYWALL config value
 * to that server's URL before initializing PremiumHelper, so every test starts with the helper
 * pointed at this server. The rendered UI is inspected through Compose semantics nodes rather than
 * views.
 */
package com.telriro.premiumhelper.serverdriven

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.serverdriven.ui.ServerDrivenActivity
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ServerDrivenActivityTest {

    /**
     * The text "{title}" refers to the "title" variable, so the rendered text should read "Go
     * Premium". The button's onClick names the "close_click" action.
     */
    private val layout = """
        { "variables": { "title": { "value": "Go Premium" } },
          "layout": { "type": "Column", "children": [
            { "type": "Text", "content": "{title}" },
            { "type": "Button", "onClick": "close_click", "children": [ { "type": "Text", "content": "Close" } ] } ] } }
    """

    /**
     * A synchronized list, because the server's handler threads add paths while the test thread
     * reads them.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Serves only the English layout; every other language answers 404.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port. Every path under /paywall/v2/ reaches this handler.
        server.createContext("/paywall/v2/") { exchange ->
            val path = exchange.requestURI.path
            requests += path
            val body = layout.toByteArray()
            // Only paths ending in /en.json get the layout. Any other path gets a 404 with length
            // -1, which means no body, and the exchange is closed.
            if (path.endsWith("/en.json")) {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        PremiumHelper.initialize(
            app,
            PremiumHelperConfiguration.ConfigurationBuilder(app, false)
                .configValue(ConfigKeys.PH_PAYWALL.key, "http://127.0.0.1:${server.address.port}/paywall/v2")
                .build()
        )
    }

    /**
     * Stops the server with a delay of 0, so open exchanges are not waited for.
     */
    @After
    fun stopServer() = server.stop(0)

    @Test
    fun showsFetchedLayoutAndClosesOnCloseClick() {
        val manager = PremiumHelper.getInstance().serverDrivenLayoutManager!!
        // runBlocking waits until loadLayout has finished before the activity is built, so the
        // layout is already loaded when the screen starts.
        runBlocking { manager.loadLayout(RuntimeEnvironment.getApplication(), 10_000) }

        val activity = Robolectric.buildActivity(ServerDrivenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Starts from the unmerged root, so the button's inner text is seen as its own node.
        val nodes = allNodes(findComposeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(texts(nodes).toString(), texts(nodes).containsAll(listOf("Go Premium", "Close")))

        // single() throws unless exactly one node has a click action. That node is the button, and
        // invoking its action must finish the activity.
        nodes.single { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "fr")
    fun missingLocalizedLayoutFallsBackToEnglish() {
        // With the "fr" qualifier, the first request is for fr.json. That request gets a 404, yet
        // layoutFlow still ends up holding a layout.
        val manager = PremiumHelper.getInstance().serverDrivenLayoutManager!!
        runBlocking { manager.loadLayout(RuntimeEnvironment.getApplication(), 10_000) }

        // The English layout may come from the HTTP cache of an earlier load.
        assertEquals("/paywall/v2/fr.json", requests.first())
        assertNotNull(manager.layoutFlow.value)
    }

    /**
     * Collects every Text semantics value of every node, in node order.
     */
    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Depth-first search of the view tree that returns the first view acting as a Compose test
     * root, or null when there is none.
     */
    private fun findComposeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findComposeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Lists the node first, then all its descendants in pre-order.
     */
    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
}
