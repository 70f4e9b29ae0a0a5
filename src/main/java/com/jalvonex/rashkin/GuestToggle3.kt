/*
 * Pairs preferences with the guest-name set state; invoking it with a name passes all three
 * straight to toggleGuest.
 */
package com.jalvonex.rashkin

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

private class GuestToggle3(
    private val prefs: SharedPreferences,
    private val guests: MutableState<Set<String>>,
) : (String) -> Unit {
    override fun invoke(name: String) = toggleGuest(prefs, guests, name)
}
