/*
 * Wraps one format name as a no-argument callback that passes the shared route state and "format:"
 * plus the format to navigate.
 */
package com.jalvonex.rashkin

import androidx.compose.runtime.MutableState

private class FormatNavigation(
    private val format: String,
    private val route: MutableState<String>,
) : () -> Unit {
    override fun invoke() = navigate(route, "format:$format")
}
