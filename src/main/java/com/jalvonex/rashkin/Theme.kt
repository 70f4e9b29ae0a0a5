package com.jalvonex.rashkin

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The app's palette: dark ink on warm paper, a lime accent, a muted grey for secondary text and red
// for urgent news.
val ink = Color(0xFF151A1E)
val lime = Color(0xFFC6F13B)
val muted = Color(0xFF5D676D)
val red = Color(0xFFD2372D)
val paper = Color(0xFFF4F2EC)

@Composable
fun RashkinTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = ink,
            onPrimary = Color.White,
            secondary = lime,
            onSecondary = ink,
            background = paper,
            onBackground = ink,
            surface = paper,
            onSurface = ink,
            onSurfaceVariant = muted,
            error = red,
        ),
        content = content,
    )
}
