/*
 * Renders one lazy-list row, showing the platform at the given index inside a Panel.
 */
package com.jalvonex.rashkin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class PlatformItem(
    private val platforms: List<Platform>,
) {

    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within platforms, or the lookup throws.
        val platform = platforms[index]
        Panel {
            PlatformItem(platform = platform)
        }
    }
}
