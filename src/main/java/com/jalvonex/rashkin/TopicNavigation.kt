/*
 * Binds one topic to a no-argument callback that passes the route state and "topic:" plus the
 * topic to navigate.
 */
package com.jalvonex.rashkin

import androidx.compose.runtime.MutableState

private class TopicNavigation(
    private val topic: String,
    private val route: MutableState<String>,
) : () -> Unit {
    override fun invoke() = navigate(route, "topic:$topic")
}
