package com.jalvonex.rashkin

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Starts the app: launches MainActivity under Robolectric and prints the texts of the screen it
 * shows. The test run leaves it out (its name doesn't end in Test); the README's start command
 * runs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h12000dp")
class LaunchApp {
    @Test
    fun start() = Screen.main {
        nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.forEach(::println)
    }
}
