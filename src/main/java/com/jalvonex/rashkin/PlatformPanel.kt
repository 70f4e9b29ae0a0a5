/*
 * Renders one platform inside a column: the name in the theme's titleMedium style, the note in the
 * muted color at 13sp, then an optional link button.
 */
package com.jalvonex.rashkin

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

private class PlatformPanel(private val platform: Platform) {
    @Composable
    fun ColumnScope.Content() {
        Text(platform.name, style = MaterialTheme.typography.titleMedium)
        Text(platform.note, color = muted, fontSize = 13.sp)
        // No button appears when url is null; the label is "Открыть" followed by the platform
        // name.
        platform.url?.let { ExternalButton("Открыть ${platform.name}", it) }
    }
}

@Composable
fun ColumnScope.PlatformItem(platform: Platform) = with(PlatformPanel(platform)) { Content() }
