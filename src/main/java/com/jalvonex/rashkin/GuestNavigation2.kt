/*
 * Builds the same route string as GuestNavigation: each invocation passes navigate the route state
 * and "guest:" plus the guest's name.
 */
package com.jalvonex.rashkin

import androidx.compose.runtime.MutableState

private class GuestNavigation2(
    private val guest: Guest,
    private val route: MutableState<String>,
) : () -> Unit {
    override fun invoke() = navigate(route, "guest:${guest.name}")
}
