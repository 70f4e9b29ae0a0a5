/*
 * Test helper that finds the Compose root in an activity's view tree and flattens its merged
 * semantics nodes into label strings. It acts on nodes through their semantics actions. Every
 * action idles afterwards so the main looper runs the resulting recomposition before the next
 * read. main launches MainActivity, runs a block on a fresh, idled Screen and rethrows any failure
 * after the scenario closes.
 */
package com.jalvonex.rashkin

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import org.robolectric.Shadows.shadowOf

/** Reads and drives the compose screen of a running activity, the way a user sees and taps it. */
class Screen(val activity: android.app.Activity) {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first search that returns the first ViewRootForTest in the tree, or null when there is
     * none.
     */
    private fun composeRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Merging makes a clickable card one node that carries its children's texts. The !! fails the
     * test when no Compose root is found.
     */
    fun nodes() = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * A node's labels come in this order: texts, editable text, content descriptions, then the
     * test tag. The test tag lets tests address save_, tab_ and follow_ tags like ordinary texts.
     */
    fun labels(n: SemanticsNode) =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.TestTag)))

    fun texts() = nodes().flatMap(::labels)

    /**
     * This is a substring match, so has("Найдено: 1") also matches a label reading Найдено: 12.
     */
    fun has(text: String) = texts().any { it.contains(text) }

    /**
     * Unlike has, this counts only exact matches.
     */
    fun count(text: String) = texts().count { it == text }

    /** The first node labelled exactly [text], else the first whose label contains it. */
    fun node(text: String): SemanticsNode =
        nodes().firstOrNull { n -> text in labels(n) }
            ?: nodes().firstOrNull { n -> labels(n).any { it.contains(text) } } ?: error("no '$text' in ${texts()}")

    fun tap(text: String) {
        // The !! fails the test if the node has no click action; idle then lets the click's
        // effects settle.
        node(text).config[SemanticsActions.OnClick].action!!.invoke(); idle()
    }

    fun type(text: String) {
        // Always targets the first node that accepts SetText, so on a screen with several fields
        // the first one gets the text.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)); idle()
    }

    /**
     * Reads the app's preferences file by name in private mode (0); a missing key gives an empty
     * set.
     */
    fun prefs(key: String): Set<String> =
        activity.getSharedPreferences("rashkin_preferences", 0).getStringSet(key, emptySet())!!

    /**
     * Goes through the back dispatcher, which reaches the same callbacks as system back.
     */
    fun back() {
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed(); idle()
    }

    companion object {
        fun <T> main(block: Screen.() -> T): T {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                var result: Result<T>? = null
                // Any failure in the block is kept as a Result and rethrown once onActivity
                // returns, so the assertion error reaches JUnit unchanged.
                scenario.onActivity { result = runCatching { Screen(it).apply { idle() }.block() } }
                // onActivity has already run the block when it returns, so result is set here.
                return result!!.getOrThrow()
            }
        }
    }
}
